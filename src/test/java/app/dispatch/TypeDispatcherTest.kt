package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import androidx.collection.LruCache
import androidx.core.view.MenuProvider
import androidx.datastore.core.CorruptionException
import androidx.drawerlayout.widget.DrawerLayout
import androidx.leanback.widget.V_2
import androidx.leanback.widget.m_2
import bar.ActionBarBridge
import bar.ActionMenuView
import bar.Toolbar
import bar.ToolbarDecor
import bar.ToolbarMenuListener
import com.google.android.gms.internal.ads.A6
import datastate.FinalState
import datastate.InitialState
import datastate.ReadFailedState
import datastate.ValueState
import grid.GridLayoutManager
import grid.ItemHolder
import grid.PendingMoves
import java.lang.reflect.Proxy
import java.util.Optional
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import media.SequencedLoader
import menu.MenuCallback
import menu.MenuModel
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import reporting.EventSink
import retrofit2.Call
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import runtime.AdRuntime
import settings.AdSettings
import signals.SignalGenerator

@RunWith(RobolectricTestRunner::class)
class TypeDispatcherTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    class Counted {
        // Only the initializer sets this to true. An instance allocated without running a
        // constructor reads the JVM default, false.
        val made = true
    }

    class Thrower {
        init {
            throw IllegalStateException("no")
        }
    }

    @Test
    fun createAllocatesWithoutAConstructorOrCallsTheNoArgConstructor() {
        // With 24 the type is allocated without a constructor, so made is false. With 0 the no-arg
        // constructor runs.
        assertFalse((TypeDispatcher(24, Counted::class.java).create() as Counted).made)
        assertTrue((TypeDispatcher(0, Counted::class.java.getConstructor()).create() as Counted).made)
        try {
            TypeDispatcher(0, Thrower::class.java.getConstructor()).create()
            fail("the constructor throws")
        } catch (e: RuntimeException) {
            // The failure is wrapped with the class name in the message. Its cause is the
            // constructor's own exception, so the message is "no".
            assertEquals("Failed to invoke constructor '${Thrower::class.java.name}()' with no args", e.message)
            assertEquals("no", e.cause!!.message)
        }
    }

    /** Loads in steps of 10 up to [end], then reports Long.MIN_VALUE. */
    private class Child(var next: Long, val end: Long, val buffered: Long = next, val progresses: Boolean = true) : SequencedLoader {
        var reevaluatedAt = -1L
        override fun nextLoadPosition() = next
        override fun bufferedPosition() = buffered
        override fun isLoading() = next != Long.MIN_VALUE
        override fun reevaluate(wave: Long) {
            reevaluatedAt = wave
        }
        override fun continueLoading(wave: Long): Boolean {
            // A child built with progresses = false never advances, so the composite can report
            // that nothing moved.
            if (!progresses || next == Long.MIN_VALUE) return false
            next += 10
            // Long.MIN_VALUE marks a finished child, and isLoading turns false once it is reached.
            if (next >= end) next = Long.MIN_VALUE
            return true
        }
    }

    @Test
    fun loaderReductionsTakeTheSmallestPendingPositionAndSkipFinishedChildren() {
        // The finished middle child is skipped. The smallest pending positions are 3 out of 5 and
        // 3, and 30 out of 50 and 30.
        val children = arrayOf<SequencedLoader>(Child(5, 100, 50), Child(Long.MIN_VALUE, 0, Long.MIN_VALUE), Child(3, 100, 30))
        val composite = TypeDispatcher(0, children)
        assertEquals(3L, composite.nextLoadPosition())
        assertEquals(30L, composite.bufferedPosition())
        assertTrue(composite.isLoading())
        composite.reevaluate(7)
        // Reevaluation still reaches every child, the finished one included.
        assertEquals(listOf(7L, 7L, 7L), children.map { (it as Child).reevaluatedAt })

        // With only finished children, both reductions fall back to Long.MIN_VALUE.
        val finished = TypeDispatcher(0, arrayOf<SequencedLoader>(Child(Long.MIN_VALUE, 0, Long.MIN_VALUE)))
        assertEquals(Long.MIN_VALUE, finished.nextLoadPosition())
        assertEquals(Long.MIN_VALUE, finished.bufferedPosition())
        assertFalse(finished.isLoading())
    }

    @Test
    fun continueLoadingAdvancesTheLaggingChildUntilNoneProgresses() {
        val a = Child(0, 20)
        val b = Child(5, 15)
        // One call drives both children to the end. a goes 0, 10, then finishes at 20. b goes 5,
        // then finishes at 15.
        assertTrue(TypeDispatcher(0, arrayOf<SequencedLoader>(a, b)).continueLoading(0))
        assertEquals(Long.MIN_VALUE, a.next)
        assertEquals(Long.MIN_VALUE, b.next)

        val stuck = Child(7, 100, progresses = false)
        // No child progresses, so the call returns false and the position stays at 7.
        assertFalse(TypeDispatcher(0, arrayOf<SequencedLoader>(stuck)).continueLoading(100))
        assertEquals(7L, stuck.next)
    }

    /**
     * Logs each call with its first argument. Boolean methods must return false rather than null,
     * because a null return for a primitive result would throw.
     */
    private fun windowCallback(calls: MutableList<String>, prepares: Boolean): Window.Callback =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, method, args ->
            calls.add(method.name + (args?.firstOrNull()?.let { "($it)" } ?: ""))
            when (method.name) {
                "onPreparePanel" -> prepares
                "onMenuOpened", "onMenuItemSelected" -> true
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as Window.Callback

    @Test
    fun menuModeChangeOpensThePanelWhenPreparedOrForwardsToTheMenuCallback() {
        val menu = MenuModel(context)
        val calls = mutableListOf<String>()
        val bar = ActionBarBridge(ToolbarDecor(Toolbar(context)), windowCallback(calls, prepares = true))
        TypeDispatcher(12, bar).onMenuModeChange(menu)
        // The panel is opened only after onPreparePanel has returned true.
        assertEquals(listOf("onPreparePanel(0)", "onMenuOpened(108)"), calls)

        calls.clear()
        TypeDispatcher(12, ActionBarBridge(ToolbarDecor(Toolbar(context)), windowCallback(calls, prepares = false))).onMenuModeChange(menu)
        assertEquals(listOf("onPreparePanel(0)"), calls)

        // With the overflow menu showing, the panel is reported closed instead.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An AppCompat theme and an attached window are needed before the toolbar can show its
        // overflow.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val showing = Toolbar(activity)
        activity.setContentView(showing)
        // SHOW_AS_ACTION_NEVER puts the item in the overflow, so showOverflowMenu has something to
        // show.
        showing.menu.add(Menu.NONE, 1, 0, "more").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        // Idling runs the posted layout; the second idle lets the overflow popup appear.
        shadowOf(Looper.getMainLooper()).idle()
        showing.showOverflowMenu()
        shadowOf(Looper.getMainLooper()).idle()
        calls.clear()
        TypeDispatcher(12, ActionBarBridge(ToolbarDecor(showing), windowCallback(calls, prepares = true))).onMenuModeChange(menu)
        assertEquals(listOf("onPanelClosed(108)"), calls)

        val changed = mutableListOf<MenuModel>()
        val view = ActionMenuView(context)
        // Once a menu callback is set on the view, the mode change goes to it with the same menu.
        view.W = object : MenuCallback {
            override fun onMenuModeChange(menu: MenuModel) {
                changed.add(menu)
            }
            override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?) = false
        }
        TypeDispatcher(0, view).onMenuModeChange(menu)
        assertEquals(listOf(menu), changed)
    }

    @Test
    fun menuItemSelectionGoesToTheToolbarsProvidersThenTheWindowCallback() {
        val menu = MenuModel(context)
        val handled = menu.add(Menu.NONE, 1, 0, "cast")
        val other = menu.add(Menu.NONE, 2, 0, "stop")
        val toolbar = Toolbar(context)
        toolbar.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, inflater: android.view.MenuInflater) {}
            override fun onMenuItemSelected(menuItem: MenuItem) = menuItem.itemId == 1
        })
        val view = ActionMenuView(context)
        val dispatcher = TypeDispatcher(0, view)
        // Without a toolbar dispatcher on the view, nothing handles the selection.
        assertFalse(dispatcher.onMenuItemSelected(menu, handled))

        view.e0 = TypeDispatcher(0, toolbar)
        // The toolbar's provider claims only id 1, so "stop" falls through and returns false.
        assertTrue(dispatcher.onMenuItemSelected(menu, handled))
        assertFalse(dispatcher.onMenuItemSelected(menu, other))

        val calls = mutableListOf<String>()
        // Items no provider claims now reach the window callback through the toolbar's click
        // listener.
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(ActionBarBridge(ToolbarDecor(toolbar), windowCallback(calls, true))))
        assertTrue(dispatcher.onMenuItemSelected(menu, other))
        assertEquals(listOf("onMenuItemSelected(0)"), calls)
        // A null target returns false instead of throwing.
        assertFalse(TypeDispatcher(12, null).onMenuItemSelected(menu, other))
    }

    /**
     * Each view is 30 + position wide with margins 2 and 3, so the expected size is 30 + position
     * + 5. Position 3 is a CheckBox with id 42, so saved state can be restored. Position 7 is
     * flagged removed.
     */
    private fun grid(count: Int = 10) = GridLayoutManager(context, count, 40) { position ->
        val view = if (position == 3) CheckBox(context).apply { id = 42 } else View(context)
        view.minimumWidth = 30 + position
        view.minimumHeight = 20
        view.layoutParams = m_2(ItemHolder(position).apply { removed = position == 7 }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { leftMargin = 2; rightMargin = 3 }
        view
    }

    @Test
    fun layoutChildAddsAtEitherEndMeasuresAndSelectsTheFocusPosition() {
        val glm = grid()
        glm.D = 2
        glm.J = View.INVISIBLE
        // This one-slot array receives the view that layoutChild creates.
        val out = arrayOf<Any>(Unit)
        val dispatcher = TypeDispatcher(0, glm)

        // 32 wide plus margins 5 gives 37. The appended view takes J's visibility, and position 2
        // becomes selected.
        assertEquals(30 + 2 + 5, dispatcher.layoutChild(2, true, out, false))
        val appended = out[0] as View
        assertEquals(View.INVISIBLE, appended.visibility)
        assertEquals(listOf(2), glm.selectedPositions)

        // With false the view goes in front of the existing child. The final true records it as
        // disappearing.
        assertEquals(30 + 1 + 5, dispatcher.layoutChild(1, false, out, true))
        assertSame(out[0], glm.r.getChildAt(0))
        assertSame(appended, glm.r.getChildAt(1))
        assertTrue(out[0] in glm.disappearingViews)

        // With s set to 1, the returned size is the height, 20. Position 4 is not added to the
        // selection.
        glm.s = 1
        assertEquals(20, dispatcher.layoutChild(4, true, out, false))
        assertEquals(listOf(2), glm.selectedPositions)
    }

    @Test
    fun layoutChildLeavesRemovedItemsOutConsumesPendingMovesAndAdoptsAFocusableChild() {
        val glm = grid()
        val out = arrayOf<Any>(Unit)
        val dispatcher = TypeDispatcher(0, glm)
        // A removed item is neither added nor measured: only its margins count.
        assertEquals(5, dispatcher.layoutChild(7, true, out, false))
        assertEquals(0, glm.r.childCount)

        glm.D = 0
        // A pending move on position 1 is consumed by laying that position out: D becomes 1 and
        // the count drops to 0.
        val moves = PendingMoves(glm, 1, false)
        glm.G = moves
        dispatcher.layoutChild(1, true, out, false)
        assertEquals(1, glm.D)
        assertEquals(0, moves.t)

        val focusable = GridLayoutManager(context, 10, 40) { View(context).apply { isFocusable = true } }
        // The 0x10 bit is cleared after a focusable child is laid out. D and the selection move to
        // that position, 5.
        focusable.B = 1 or 0x10
        focusable.D = 3
        TypeDispatcher(0, focusable).layoutChild(5, true, out, false)
        assertEquals(5, focusable.D)
        assertEquals(1, focusable.B)
        assertEquals(listOf(5), focusable.selectedPositions)
    }

    @Test
    fun layoutViewPlacesTheChildRestoresItsStateAndFinishesMoves() {
        val glm = grid()
        (glm.Y.E as V_2).apply { i = 500; j = 10; k = 20 }
        (glm.Y.F as V_2).j = 5
        val saved = SparseArray<Parcelable>()
        // The state is saved under view id 42 and keyed "3", the position of the CheckBox. Layout
        // restores it, so the new box comes up checked.
        CheckBox(context).apply { id = 42; isChecked = true }.saveHierarchyState(saved)
        glm.d0.savedStates = LruCache<String, SparseArray<Parcelable>>(10).apply { put("3", saved) }
        val moves = PendingMoves(glm, 0, false)
        glm.G = moves
        val out = arrayOf<Any>(Unit)
        val dispatcher = TypeDispatcher(0, glm)

        val size = dispatcher.layoutChild(3, true, out, false)
        val box = out[0] as CheckBox
        dispatcher.layoutView(box, 3, size, 1, Int.MIN_VALUE)
        // The left edge is the start, 10, plus the left margin 2. The right edge is 10 + size less
        // the right margin 3. The top is 5 plus the 40 given to the grid.
        assertEquals(10 + 2, box.left)
        assertEquals(10 + size - 3, box.right)
        assertEquals(5 + 40, box.top)
        assertTrue(box.isChecked)
        assertEquals(10 to 10 + size, glm.scrollLimits)
        assertTrue(moves.stopped)
        assertEquals(glm.D, moves.a)

        // With W.c set, placement runs from the end. Int.MAX_VALUE resolves to 480 and an explicit
        // 100 is used as given, each minus size plus the left margin.
        glm.W.c = true
        dispatcher.layoutView(box, 3, size, 0, Int.MAX_VALUE)
        assertEquals(480 - size + 2, box.left)
        dispatcher.layoutView(box, 3, size, 0, 100)
        assertEquals(100 - size + 2, box.left)
    }

    @Test
    fun gridProviderReadsCountEdgesAndSizesAndRemovesByStage() {
        val glm = grid(10)
        glm.w = 2
        val dispatcher = TypeDispatcher(0, glm)
        // The count is the 10 items plus w, 2, giving 12.
        assertEquals(12, dispatcher.getItemCount())

        val out = arrayOf<Any>(Unit)
        for (position in listOf(4, 5)) {
            val size = dispatcher.layoutChild(position, true, out, false)
            dispatcher.layoutView(out[0], position, size, 0, 100)
        }
        // Position 4 is layout position 2: 32 wide plus margins 2 and 3, placed from 100.
        assertEquals(100, dispatcher.getViewEdge(4))
        // With this bit set the far edge is reported: 100 + 37 = 137.
        glm.B = 0x40000
        assertEquals(137, dispatcher.getViewEdge(4))
        assertEquals(37, dispatcher.getViewSize(4))

        // Layout positions are adapter positions less w, so 4 and 5 sit at 2 and 3.
        val laidOut4 = glm.s(2)!!
        val laidOut5 = glm.s(3)!!
        // The value of B at removal decides where the view goes: with 1 it goes to scrap, with 0
        // it is recycled.
        glm.B = 1
        dispatcher.removeItem(4)
        glm.B = 0
        dispatcher.removeItem(5)
        assertEquals(0, glm.r.childCount)
        assertEquals(listOf(laidOut4), glm.A.scrap)
        assertEquals(listOf(laidOut5), glm.A.recycled)
    }

    @Test
    fun setStateKeepsTheNewerVersionAndNeverReplacesAFinalState() {
        val holder = TypeDispatcher(10)
        // A fresh holder starts with the shared initial state.
        assertSame(InitialState.shared, holder.getState())
        val failed = ReadFailedState(RuntimeException("read"), 5)
        holder.setState(failed)
        assertSame(failed, holder.getState())
        // After a failed read any state replaces it, whatever its version.
        val recovered = ValueState("a", 0, 0)
        holder.setState(recovered)
        assertSame(recovered, holder.getState())
        val newer = ValueState("b", 0, 2)
        holder.setState(newer)
        // An older version is ignored once a newer one is held.
        holder.setState(ValueState("old", 0, 1))
        assertSame(newer, holder.getState())
        val final = FinalState(RuntimeException("closed"))
        holder.setState(final)
        // A final state is never replaced, even by the largest version.
        holder.setState(ValueState("c", 0, Int.MAX_VALUE))
        assertSame(final, holder.getState())
    }

    @Test
    fun performClosesAnOpenDrawerThatIsNotLockedOpen() {
        val layout = DrawerLayout(context)
        layout.addView(View(context), DrawerLayout.LayoutParams(100, 100))
        val drawer = View(context)
        layout.addView(drawer, DrawerLayout.LayoutParams(50, 100, Gravity.START))
        val dispatcher = TypeDispatcher(0, layout)
        // A closed drawer is left alone and reported as not handled.
        assertFalse(dispatcher.perform(drawer))

        // Opening without animation makes isDrawerOpen true at once.
        layout.openDrawer(drawer, false)
        layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, drawer)
        // A drawer locked open stays open and is reported as not handled.
        assertFalse(dispatcher.perform(drawer))
        assertTrue(layout.isDrawerOpen(drawer))

        layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, drawer)
        assertTrue(dispatcher.perform(drawer))
        assertFalse(layout.isDrawerOpen(drawer))
    }

    @Test
    fun handleHandsTheCorruptionToTheReplacementFunction() {
        val recovery = TypeDispatcher(0, { e: CorruptionException -> "fresh after ${e.message}" })
        assertEquals("fresh after bad file", recovery.handle(CorruptionException("bad file")))
    }

    @Test
    fun responsesResumeWithTheBodyOrAnHttpExceptionAndFailuresWithTheirError() {
        val results = mutableListOf<Result<Any?>>()
        val continuation = Continuation<Any?>(EmptyCoroutineContext) { results.add(it) }
        // Every method of this call returns null; the test needs only its identity.
        @Suppress("UNCHECKED_CAST")
        val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<Any?>
        val callback = TypeDispatcher(0, continuation)

        callback.onResponse(call, Response.success("body"))
        // A successful response with no body resumes with null, not an error.
        callback.onResponse(call, Response.success(null))
        // A non-2xx response resumes with an HttpException that carries its code.
        callback.onResponse(call, Response.error(404, "missing".toResponseBody()))
        val failure = java.io.IOException("offline")
        callback.onFailure(call, failure)

        assertEquals("body", results[0].getOrThrow())
        assertNull(results[1].getOrThrow())
        assertEquals(404, (results[2].exceptionOrNull() as HttpException).code())
        assertSame(failure, results[3].exceptionOrNull())
    }

    @Test
    fun convertWrapsTheDelegatesResultInAnOptional() {
        val upper = TypeDispatcher(0, Converter<Any?, Any?> { (it as ResponseBody).string().uppercase() })
        assertEquals(Optional.of("ABC"), upper.convert("abc".toResponseBody()))
        // A null from the delegate becomes Optional.empty rather than throwing.
        assertEquals(Optional.empty<Any>(), TypeDispatcher(0, Converter<Any?, Any?> { null }).convert(null))
    }

    @Test
    fun webviewInitSuccessIsRecordedOnlyWhileTheFlagIsOn() {
        val sink = EventSink()
        val generator = SignalGenerator(null, sink) {}
        // The retry count is reported as sgi_rn.
        generator.retryCount.set(2)
        try {
            // With C8 off, nothing is recorded and initialized stays false.
            AdSettings.shared.flags.set(A6.C8, false)
            TypeDispatcher(0, generator).i(null)
            assertTrue(sink.events.isEmpty())
            assertFalse(generator.initialized.get())

            AdSettings.shared.flags.set(A6.C8, true)
            TypeDispatcher(0, generator).i(null)
            assertEquals(listOf(mapOf("action" to "sgs", "sgi_rn" to "2")), sink.events)
            assertTrue(generator.initialized.get())
        } finally {
            AdSettings.shared.flags.reset(A6.C8)
        }
    }

    @Test
    fun webviewInitFailureIsReportedAndRetriedUpToTheLimit() {
        val sink = EventSink()
        var attempts = 0
        val generator = SignalGenerator(null, sink) { attempts++ }
        val callback = TypeDispatcher(0, generator)
        try {
            // With a limit of 2, three failures bring 2 retries and 3 events. The count ends at 3,
            // and the first event has sgi_rn 0.
            AdSettings.shared.flags.set(A6.D8, 2)
            repeat(3) { callback.w(IllegalStateException("no webview")) }
            assertEquals(2, attempts)
            assertEquals(3, generator.retryCount.get())
            assertEquals(mapOf("action" to "sgf", "sgf_reason" to "no webview", "sgi_rn" to "0"), sink.events[0])
            assertEquals(3, sink.events.size)
            assertTrue("SignalGeneratorImpl.initializeWebViewForSignalCollection" in AdRuntime.shared.errorReporter.reports)

            // Once initialized, a failure starts no retry, even with the count reset.
            generator.retryCount.set(0)
            generator.initialized.set(true)
            callback.w(IllegalStateException("late"))
            assertEquals(2, attempts)
        } finally {
            AdSettings.shared.flags.reset(A6.D8)
        }
    }

    @Test
    fun collectRunsTheBlockAndEndsEmissionWhenItReturns() {
        var kept: FlowCollector<Any?>? = null
        val block: suspend (FlowCollector<Any?>) -> Any? = { collector ->
            collector.emit(1)
            collector.emit("two")
            kept = collector
        }
        // The collector handed to the block is invalid after the block returns; emitting through
        // it throws.
        val flow = TypeDispatcher(0, block)
        assertEquals(listOf<Any?>(1, "two"), runBlocking { flow.toList() })
        try {
            runBlocking { kept!!.emit(3) }
            fail("emission after the collection ended")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("emission after"))
        }
    }
}
