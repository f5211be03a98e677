/*
 * Routes many unrelated callback, factory and helper interfaces through one class: each instance
 * holds an integer type and an untyped target, and each method casts target to the one class it
 * needs and forwards the call. The primary constructor takes both values directly, while the
 * secondary constructors pick a fixed type code and build the target themselves. Only create,
 * onMenuModeChange and onMenuItemSelected branch on type; every other method assumes target
 * already has the right class, so calling one on an instance built for another purpose fails with
 * ClassCastException. Grid layout helpers, data store state updates, composite loading over an
 * array of child loaders, HTTP callbacks that resume a continuation, and webview signal callbacks
 * all share this scheme.
 */
package app.dispatch

import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import access.ViewCommand

import assembly.AssemblyProvider

import android.content.Context
import android.content.res.AssetManager
import android.os.Parcelable
import android.util.Pair
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import bar.ActionMenuView
import bar.Toolbar
import androidx.datastore.core.CorruptionException
import androidx.drawerlayout.widget.DrawerLayout
import grid.GridLayoutManager
import androidx.lifecycle.j0_2

import bar.ActionBarBridge
import bar.ToolbarMenuListener

import cache.KeyedCache

import checks.Requirements

import com.google.android.gms.internal.ads.A6
import com.google.android.gms.internal.ads.Aq
import com.google.android.gms.internal.ads.Lc
import com.google.android.gms.internal.ads.fw

import creation.Allocator
import creation.InstanceFactory

import datastate.CorruptionRecovery
import datastate.FinalState
import datastate.InitialState
import datastate.ReadFailedState
import datastate.StoreState
import datastate.ValueState

import editing.EditTextBinding

import flow.Collector
import flow.MutableState
import flow.States
import flow.Stream

import flowinternal.CheckedCollector
import flowinternal.Symbols

import graph.AggregateProvider
import graph.ComponentProvider
import graph.DelegateSlot
import graph.IndexedProvider
import graph.LinkProvider
import graph.PairProvider
import graph.SlotProvider
import graph.SourceModule
import graph.StaticProviders

import http.RemoteCall
import http.ResponseCallback
import http.ResponseEnvelope
import http.ValueConverter

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Optional

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function1

import loader.AssetLoader
import loader.FactoryRegistry
import loader.FetcherFactory
import loader.LoaderFactory
import loader.ModelSource
import loader.SizedCache

import media.SequencedLoader

import menu.MenuCallback
import menu.MenuModel

import parts.SharedPart

import payload.ResponsePayload

import platform.ContextBinding

import reflection.ReflectionSupport

import reporting.EventLog

import retrofit2.HttpException

import runtime.AdRuntime

import scope.CachedProvider

import settings.AdSettings

import signals.SignalGenerator
import signals.WebViewHandle

import source.ComponentSource

import supply.ValueSource

import suspension.ResumableContinuation

import widgets.ItemClickListener
import widgets.SlotBundle

/**
 * type changes behaviour only where a method branches on it; both fields are vals, so the pairing
 * chosen at construction holds for the instance's whole life.
 */
class TypeDispatcher(
    val type: Int,
    val target: Any?
) : ValueSource, fw, LoaderFactory, FetcherFactory, CorruptionRecovery, MenuCallback,
    ViewCommand, Stream, ItemClickListener, SequencedLoader, InstanceFactory, ResponseCallback, ValueConverter {

    /**
     * Type 23, with target being the cached ComponentProvider from buildGraph, so the whole
     * provider graph is wired eagerly when this constructor runs.
     */
    constructor(source: ComponentSource) : this(23, buildGraph(source))

    /**
     * Kind 10 gets a state holder seeded with InitialState.shared, which getState and setState
     * then read; any other kind gets a SizedCache built with 3 and 500L, so the kind chosen
     * decides whether those two methods can work.
     */
    constructor(kind: Int) : this(
        kind,
        if (kind == 10) States.create(InitialState.shared) else SizedCache(3, 500L)
    )

    /**
     * Type 2, with the context wrapped in a ContextBinding.
     */
    constructor(context: Context) : this(2, ContextBinding(context))

    /**
     * Type 17; wrapEditText rejects a null editText before wrapping it.
     */
    constructor(editText: EditText) : this(17, wrapEditText(editText))

    /**
     * Type 24 treats target as a Class and allocates through Allocator.shared; every other type
     * treats target as a no-argument Constructor. In both paths a failure is rethrown as
     * RuntimeException with a cause attached.
     */
    override fun create(): Any? {
        return when (type) {
            24 -> {
                val clz = target as Class<*>
                try {
                    Allocator.shared.allocate(clz)
                } catch (e: Exception) {
                    // Any exception from allocation, checked or not, is wrapped with a message
                    // naming the class.
                    throw RuntimeException(
                        "Unable to create instance of $clz. " +
                                "Registering an InstanceCreator or a TypeAdapter for this type, " +
                                "or adding a no-args constructor may fix this problem.", e
                    )
                }
            }
            else -> {
                // A target that is not a Constructor fails here with ClassCastException, before
                // the try, so it is not wrapped.
                val ctor = target as Constructor<*>
                try {
                    ctor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '${ReflectionSupport.describe(ctor)}' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // Uses e.cause, the exception the constructor body threw, instead of the
                    // reflection wrapper, so the cause points at constructor code.
                    throw RuntimeException(
                        "Failed to invoke constructor '${ReflectionSupport.describe(ctor)}' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Repeats passes over the child loaders until a pass makes no progress or no child has a next
     * position left. Within a pass a child is advanced when its position equals the current
     * minimum, or when it has a position at or below wave. Example: children at 5 and 9 with wave
     * 6: only the child at 5 is advanced; if it reports progress, the minimum is recomputed and
     * another pass runs. Returns whether any pass advanced anything.
     */
    override fun continueLoading(wave: Long): Boolean {
        var anyChild = false
        while (true) {
            // The minimum over the children is recomputed each pass because advancing a child
            // moves its position.
            val cWave = nextLoadPosition()
            // Long.MIN_VALUE means no child has more to load, which ends the loop with the result
            // so far.
            if (cWave == Long.MIN_VALUE) return anyChild
            var childDirty = false
            for (child in target as Array<SequencedLoader>) {
                val childWave = child.nextLoadPosition()
                if (childWave == cWave || (childWave != Long.MIN_VALUE && childWave <= wave)) {
                    // The non-short-circuit or makes every eligible child advance even after an
                    // earlier one returned true.
                    childDirty = childDirty or child.continueLoading(wave)
                }
            }
            anyChild = anyChild or childDirty
            // A pass with no progress ends the loop, so a minimum child that refuses to advance
            // cannot make it spin.
            if (!childDirty) return anyChild
        }
    }

    /**
     * Type 12 forwards to the bridge's window callback: if tw.decor.toolbar.p() returns true, the
     * support action bar panel is reported closed; otherwise the options panel is prepared and,
     * only if that returns true, the support action bar panel is reported opened. Other types call
     * onMenuModeChange on amv.W when that field is non-null and do nothing otherwise.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        when (type) {
            12 -> {
                val tw = target as ActionBarBridge
                if (tw.decor.toolbar.p()) {
                    tw.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                } else if (tw.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    tw.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                }
            }
            else -> {
                val amv = target as ActionMenuView
                amv.W?.onMenuModeChange(menu)
            }
        }
    }

    /**
     * Passes wave to every child in array order, with no check of their positions.
     */
    override fun reevaluate(wave: Long) {
        for (child in target as Array<SequencedLoader>) {
            child.reevaluate(wave)
        }
    }

    // Creates the view for an adapter position and adds it to the layout.
    fun layoutChild(
        adapterPosition: Int,
        append: Boolean,
        view: Array<Any>,
        flag: Boolean
    ): Int {
        val glm = target as GridLayoutManager
        // Subtracts glm.w from the adapter position; getItemCount adds glm.w back, and
        // getViewEdge, getViewSize and removeItem subtract it the same way, so all positions here
        // share one offset.
        val position = adapterPosition - glm.w
        val child = glm.A.d(position)
        glm.r.I(child)

        val lp = child.layoutParams as androidx.leanback.widget.m_2
        // When lp.a.isRemoved() is true the child is still handed back through view[0] with its
        // size, but is not added and gets no visibility, scroll or focus handling.
        if (lp.a.isRemoved()) {
            view[0] = child
            // Returns a1(child) when glm.s is 0 and Z0(child) otherwise, the same choice made at
            // the end of the method.
            return if (glm.s == 0) GridLayoutManager.a1(child) else GridLayoutManager.Z0(child)
        }

        // The four calls differ only in arguments: index -1 when append is true and 0 otherwise,
        // with flag passed as the third argument.
        if (flag) {
            if (append) {
                glm.b(child, -1, true)
            } else {
                glm.b(child, 0, true)
            }
        } else {
            if (append) {
                glm.b(child, -1, false)
            } else {
                glm.b(child, 0, false)
            }
        }
        // A glm.J of -1 leaves the child's visibility as it was; any other value is applied to the
        // child.
        if (glm.J != -1) {
            child.visibility = glm.J
        }
        val scroller = glm.G
        // Pending steps are consumed only while scroller.s is false and scroller.t is nonzero;
        // each accepted view moves t one step toward 0, and its sign sets the direction.
        if (scroller != null && !scroller.s && scroller.t != 0) {
            val scrollPos = scroller.u
            val direction = scroller.t
            // Starts one U_3 step past D in the direction of t. Example: D 4, U_3 3 and t 2 give
            // grid 7, then 10 on the next step.
            var grid = if (direction > 0) scrollPos.D + scrollPos.U_3 else scrollPos.D - scrollPos.U_3
            var target: View? = null
            while (scroller.t != 0) {
                // Stops at the first position with no view yet; the steps not used stay in
                // scroller.t for a later call.
                val view = scroller.b.O.s(grid)
                if (view == null) break
                // A view is accepted only if it is visible and, when scrollPos.R() is true,
                // focusable; accepting it moves D to grid, resets E to 0 and takes one step off t.
                if (view.visibility == View.VISIBLE && (!scrollPos.R() || view.hasFocusable())) {
                    scrollPos.D = grid
                    scrollPos.E = 0
                    if (scroller.t > 0) scroller.t-- else scroller.t++
                    target = view
                }
                // grid advances even past views that were not accepted, so a hidden item does not
                // use up a step.
                if (scroller.t > 0) grid += scrollPos.U_3 else grid -= scrollPos.U_3
            }
            if (target != null && scrollPos.R()) {
                // Bit 0x20 of scrollPos.B is set only for the duration of requestFocus and cleared
                // right after it returns.
                scrollPos.B = scrollPos.B or 0x20
                target.requestFocus()
                scrollPos.B = scrollPos.B and 0x20.inv()
            }
        }

        val flags = glm.B
        // When the low two bits of glm.B are not 1, glm.V0() runs only for position glm.D with
        // glm.E 0 and no pending scroller. When they are 1 and bit 4 is clear, bit 0x10 chooses
        // between that exact match and taking the first focusable child at or after glm.D, which
        // moves D there and clears E and bit 0x10 before V0 runs.
        if ((flags and 3) != 1) {
            if (adapterPosition == glm.D && glm.E == 0 && glm.G == null) {
                glm.V0()
            }
        } else if ((flags and 4) == 0) {
            if ((flags and 0x10) == 0 && adapterPosition == glm.D && glm.E == 0) {
                glm.V0()
            } else if ((flags and 0x10) != 0 && adapterPosition >= glm.D) {
                if (child.hasFocusable()) {
                    glm.D = adapterPosition
                    glm.E = 0
                    glm.B = glm.B and 0x10.inv()
                    glm.V0()
                }
            }
        }

        // glm.l1 runs for every child that was added, after the scroll and focus handling.
        glm.l1(child)
        view[0] = child

        return if (glm.s == 0) GridLayoutManager.a1(child) else GridLayoutManager.Z0(child)
    }

    /**
     * glm.v.b() plus the same glm.w offset that the position helpers subtract.
     */
    fun getItemCount(): Int {
        val glm = target as GridLayoutManager
        return glm.v.b() + glm.w
    }

    /**
     * Works only when target is the state holder built for kind 10; a null value yields null.
     */
    fun getState(): StoreState? = (target as MutableState).value as StoreState?

    fun getViewEdge(adapterPosition: Int): Int {
        // Reads glm.t.b when bit 0x40000 of glm.B is set and glm.t.e otherwise.
        val glm = target as GridLayoutManager
        val child = glm.s(adapterPosition - glm.w)
        return if ((glm.B and 0x40000) != 0) glm.t.b(child) else glm.t.e(child)
    }

    fun getViewSize(adapterPosition: Int): Int {
        val glm = target as GridLayoutManager
        val child = glm.s(adapterPosition - glm.w)
        // glm.B fills the rect GridLayoutManager.g0, which is reached through the class rather
        // than this instance, and the result is read from it right away: width when glm.s is 0,
        // height otherwise.
        glm.B(child, GridLayoutManager.g0)
        return if (glm.s == 0) GridLayoutManager.g0.width() else GridLayoutManager.g0.height()
    }

    fun removeItem(adapterPosition: Int) {
        val glm = target as GridLayoutManager
        val view = glm.s(adapterPosition - glm.w)
        // When the low two bits of glm.B are 1, the child goes through glm.F0 with the index
        // glm.a.d0 gives for the view; otherwise glm.z0 is called with the view and glm.A.
        if ((glm.B and 3) == 1) {
            glm.F0(glm.A, glm.a.d0(view), view)
        } else {
            glm.z0(view, glm.A)
        }
    }

    // Replaces the current state unless it is final or already holds a newer version.
    fun setState(newState: StoreState) {
        // Retries until compareAndSet succeeds, so a concurrent write between the read and the
        // swap leads to another pass on the fresh value. A failed read or the initial state is
        // replaced outright; a ValueState is replaced only by a higher version, so version 3 over
        // version 5 keeps 5; a FinalState is never replaced; a null or any other state throws
        // NoWhenBranchMatchedException.
        while (true) {
            val parent = target as MutableState
            val last = parent.value as StoreState?
            val lastValue = when (last) {
                is ReadFailedState, InitialState.shared -> newState
                is ValueState -> if (newState.version > last.version) newState else last
                is FinalState -> last
                else -> throw NoWhenBranchMatchedException()
            }
            val marker = Symbols.nullValue
            val targetNode = last ?: marker
            val nextValue = lastValue ?: marker
            // When the rules keep last, the swap writes the same value back, which still ends the
            // loop.
            if (parent.compareAndSet(targetNode, nextValue)) return
        }
    }

    /**
     * True as soon as one child is loading, without asking the rest; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        for (child in target as Array<SequencedLoader>) {
            if (child.isLoading()) return true
        }
        return false
    }

    // Lays out a created view and restores its saved hierarchy state.
    fun layoutView(
        view: Any,
        adapterPosition: Int,
        sizePlusMargin: Int,
        rowIndex: Int,
        edge: Int
    ) {
        val childView = view as View
        val glm = target as GridLayoutManager
        // Int.MAX_VALUE or Int.MIN_VALUE in edge means no edge was passed; the edge then comes
        // from glm.Y.E: its j when glm.W.c is false, or i - k when it is true.
        val resolvedEdge = if (edge == Int.MAX_VALUE || edge == Int.MIN_VALUE) {
            if (!glm.W.c) {
                (glm.Y.E as androidx.leanback.widget.V_2).j
            } else {
                with(glm.Y.E as androidx.leanback.widget.V_2) { i - k }
            }
        } else {
            edge
        }
        val start: Int
        val end: Int
        // glm.W.c sets the direction: false lays the child forward from the edge, true lays it
        // backward so it ends at the edge. Example: edge 100 and sizePlusMargin 40 give 100..140
        // when false and 60..100 when true.
        if (!glm.W.c) {
            start = resolvedEdge
            end = resolvedEdge + sizePlusMargin
        } else {
            start = resolvedEdge - sizePlusMargin
            end = resolvedEdge
        }
        // The secondary start is glm.Y.F's j minus glm.K plus glm.d1 for the row.
        val startSecondary = (glm.Y.F as androidx.leanback.widget.V_2).j - glm.K + glm.d1(rowIndex)
        // Saved states are keyed by the adapter position as a string, so position 12 reads key
        // "12"; a missing cache or entry leaves the view as created.
        val restore = glm.d0.savedStates as KeyedCache?
        if (restore != null) {
            @Suppress("UNCHECKED_CAST")
            val container = restore.get(adapterPosition.toString()) as SparseArray<Parcelable>?
            if (container != null) {
                childView.restoreHierarchyState(container)
            }
        }
        glm.j1(childView, rowIndex, start, end, startSecondary)
        // glm.E1 runs only when glm.v.g is false.
        if (!glm.v.g) {
            glm.E1()
        }
        // Scroller work here applies only when the low two bits of glm.B are not 1. If ds.s is set
        // and steps remain, t is first recomputed through ds.u.p1.
        if ((glm.B and 3) != 1) {
            val ds = glm.G
            if (ds != null) {
                if (ds.s && ds.t != 0) {
                    ds.t = ds.u.p1(ds.t, true)
                }
                // The empty branch leaves the scroller alone while steps remain and neither check
                // holds. When t is 0, or t is positive and h1 holds, or t is negative and g1
                // holds, a is set from ds.u.D and ds.j() is called.
                if (ds.t != 0 && (!(ds.t > 0 && ds.u.h1()) && (ds.t >= 0 || !ds.u.g1()))) {
                    // skip
                } else {
                    ds.a = ds.u.D
                    ds.j()
                }
            }
        }
    }

    /**
     * Delegates to the function held in target and returns its result unchanged.
     */
    override fun handle(it: CorruptionException): Any? = (target as Function1<CorruptionException, Any?>).invoke(it)

    /**
     * Each callback resumes the waiting continuation once: a successful status resumes with the
     * body, which may be null, and any other status resumes with an HttpException built from the
     * response.
     */
    override fun onResponse(call: RemoteCall, response: ResponseEnvelope) {
        if (response.raw.isSuccessful()) {
            val value = response.body
            (target as ResumableContinuation<Any?>).resumeWith(Result.success(value))
        } else {
            val httpException = HttpException(response)
            val error = Result.failure<Any?>(httpException)
            (target as ResumableContinuation<Any?>).resumeWith(error)
        }
    }

    /**
     * Closes the given drawer view only when it is open and its lock mode is not 2, and returns
     * whether it did; a null view throws at the !! check.
     */
    override fun perform(view: View?): Boolean {
        val drawer = target as DrawerLayout
        val contentView = drawer.isDrawerOpen(view!!)
        val isContent = contentView && drawer.getDrawerLockMode(view) != 2
        if (isContent) {
            drawer.closeDrawer(view)
            return true
        }
        return false
    }

    /**
     * Minimum position over the children, skipping those that report Long.MIN_VALUE; if all of
     * them report it, or the array is empty, returns Long.MIN_VALUE. Example: 7, MIN_VALUE and 4
     * give 4.
     */
    override fun nextLoadPosition(): Long {
        val children = target as Array<SequencedLoader>
        var min = Long.MAX_VALUE
        for (child in children) {
            val childWave = child.nextLoadPosition()
            if (childWave != Long.MIN_VALUE) {
                min = Math.min(min, childWave)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Runs the converter held in target and wraps its result with Optional.ofNullable, so a null
     * result becomes an empty Optional rather than null.
     */
    override fun convert(value: Any?): Any? {
        val req = value as ResponsePayload?
        return Optional.ofNullable((target as ValueConverter).convert(req))
    }

    /**
     * Success callback: logs, then, only when the A6.C8 flag reads true, records an "sgs" event
     * with the current retry count and sets initialized; w reads that same flag and stops retrying
     * once initialized is set.
     */
    override fun i(value: Any?) {
        val wv = value as WebViewHandle?
        Lc.b("Initialized webview successfully for SDKCore.")
        if (AdSettings.shared.flags.read(A6.C8) as Boolean) {
            val gen = target as SignalGenerator
            EventLog.record(
                gen.reportContext,
                gen.reportSink,
                "sgs",
                Pair("sgi_rn", gen.retryCount.get().toString())
            )
            gen.initialized.set(true)
        }
    }

    /**
     * Builds a new AssembledUnit on every call from the bundle's seven slots in order; each slot
     * must already hold the class it is cast to, or the call throws ClassCastException.
     */
    override fun get(): Any? {
        val bundle = target as SlotBundle
        return AssembledUnit(
            bundle.first as SharedPart,
            bundle.second as SharedPart,
            bundle.third as SharedPart,
            bundle.fourth as SharedPart,
            bundle.fifth as UnitSettings,
            bundle.sixth as UnitRegistry,
            bundle.seventh as j0_2
        )
    }

    /**
     * Uses no state of this instance; every call makes a new k_2 from the given assets and path
     * with 1.
     */
    override fun buildFetcher(assets: AssetManager?, path: String?): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.k_2(assets, path, 1)

    /**
     * Same minimum rule as nextLoadPosition, applied to each child's bufferedPosition.
     */
    override fun bufferedPosition(): Long {
        val children = target as Array<SequencedLoader>
        var min = Long.MAX_VALUE
        for (child in children) {
            val childWave = child.bufferedPosition()
            if (childWave != Long.MIN_VALUE) {
                min = Math.min(min, childWave)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Passes target as the AssetManager and this dispatcher as the second argument; the registry
     * argument is not used.
     */
    override fun build(it: FactoryRegistry?): ModelSource = AssetLoader(target as AssetManager, this, 0)

    /**
     * Type 12 always returns false. Otherwise amv.e0 must be another TypeDispatcher whose target
     * is a Toolbar: toolbar.k0.a(item) gets the item first, and only when it returns false does
     * the window callback reached through toolbar.m0 receive it with the options panel feature. A
     * null e0 or m0 yields false.
     */
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        when (type) {
            12 -> return false
            else -> {
                val amv = target as ActionMenuView
                val listener = amv.e0
                return if (listener != null) {
                    // Throws ClassCastException if e0 is a listener of any other class.
                    val toolbar = (listener as TypeDispatcher).target as Toolbar
                    if (toolbar.k0.a(item)) {
                        true
                    } else {
                        val menuListener = toolbar.m0
                        if (menuListener != null) {
                            (menuListener as ToolbarMenuListener).bridge.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
                        } else false
                    }
                } else false
            }
        }
    }

    /**
     * Runs the suspend block held in target with a CheckedCollector built from the caller's
     * collector and coroutine context; the finally releases it whether the block completes, throws
     * or is cancelled.
     */
    override suspend fun collect(collector: Collector) {
        val coroutine = CheckedCollector(collector, coroutineContext)
        try {
            (target as suspend (CheckedCollector) -> Any?).invoke(coroutine)
        } finally {
            coroutine.releaseIntercepted()
        }
    }

    /**
     * Failure callback: reports the error and records an "sgf" event with the message and retry
     * count. A retry starts only when the A6.C8 flag is true, initialized is still false and the
     * count, read before it is incremented, is below the A6.D8 limit. Example: with a limit of 2,
     * retries start at counts 0 and 1, and the third failure sees 2 and stops.
     */
    override fun w(it: Throwable) {
        AdRuntime.shared.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", it)
        val gen = target as SignalGenerator
        val counter = gen.retryCount
        EventLog.record(
            gen.reportContext,
            gen.reportSink,
            "sgf",
            Pair("sgf_reason", it.message),
            Pair("sgi_rn", counter.get().toString())
        )
        Lc.e("Failed to initialize webview for loading SDKCore. ", it)
        if (AdSettings.shared.flags.read(A6.C8) as Boolean &&
            !gen.initialized.get() &&
            counter.getAndIncrement() < AdSettings.shared.flags.read(A6.D8) as Int) {
            gen.initializeWebView()
        }
    }

    /**
     * Transport failures resume the continuation with the throwable as it is, while onResponse
     * wraps non-success statuses in HttpException.
     */
    override fun onFailure(call: RemoteCall, failure: Throwable) {
        val error = Result.failure<Any?>(failure)
        (target as ResumableContinuation<Any?>).resumeWith(error)
    }

    companion object {
        /**
         * Builds the provider graph in dependency order, wrapping each provider with
         * CachedProvider.of. Two DelegateSlots start empty so that providers built before their
         * targets can hold them; each is filled exactly once after its target exists, and the
         * IllegalStateException checks stop a second fill. Returns the cached ComponentProvider
         * holding the module, core, final aggregate and tail providers.
         */
        private fun buildGraph(source: ComponentSource): Any {
            val module = SourceModule(source)
            val baseProvider = CachedProvider.of(IndexedProvider(module, 2))
            val coreProvider = CachedProvider.of(PairProvider(module, baseProvider, 0))
            val standardProvider = CachedProvider.of(StaticProviders.standard)
            val combinedProvider = CachedProvider.of(PairProvider(coreProvider, baseProvider, 1))
            val moduleProvider = CachedProvider.of(LinkProvider(module, standardProvider, combinedProvider, 0))
            val error = CachedProvider.of(IndexedProvider(module, 3))
            // outerSlot stays empty until moduleBinding is set into it further down.
            val outerSlot = DelegateSlot()
            val crash = CachedProvider.of(StaticProviders.crash)
            val linkedProvider = CachedProvider.of(LinkProvider(coreProvider, outerSlot, standardProvider, crash))
            val innerSlot = DelegateSlot()
            val slotBackedProvider = CachedProvider.of(SlotProvider(coreProvider, outerSlot, innerSlot, standardProvider, combinedProvider, 0))
            val secondaryView = CachedProvider.of(DelegateSlot(coreProvider, 1))
            val primaryView = CachedProvider.of(DelegateSlot(coreProvider, 0))
            val assembledProvider = CachedProvider.of(AssemblyProvider(coreProvider, outerSlot, linkedProvider, crash, standardProvider, combinedProvider))
            val pairedProvider = CachedProvider.of(Aq(coreProvider, outerSlot, 14, false))
            val alternateProvider = CachedProvider.of(SlotProvider(coreProvider, outerSlot, linkedProvider, crash, standardProvider, 1))
            val slotReader = CachedProvider.of(IndexedProvider(outerSlot, 0))
            val chainedProvider = CachedProvider.of(LinkProvider(linkedProvider, coreProvider, slotReader, 2))
            val aggregateProvider = CachedProvider.of(
                AggregateProvider(
                    linkedProvider, outerSlot, slotBackedProvider, secondaryView, primaryView,
                    assembledProvider, pairedProvider, alternateProvider, chainedProvider, 1
                )
            )
            val appOpen = CachedProvider.of(StaticProviders.appOpen)
            val extraProvider = CachedProvider.of(StaticProviders.extra)
            val builder = CachedProvider.of(
                AggregateProvider(
                    module, linkedProvider, aggregateProvider, outerSlot, standardProvider,
                    appOpen, crash, extraProvider, combinedProvider, 0
                )
            )
            // innerSlot is set once, to builder, which closes a cycle: builder reaches
            // slotBackedProvider through aggregateProvider, and slotBackedProvider was built
            // holding this slot while it was still empty.
            if (innerSlot.delegate != null) throw IllegalStateException()
            innerSlot.delegate = builder
            val adsModule = SlotBundle()
            adsModule.first = error
            adsModule.second = innerSlot
            adsModule.third = standardProvider
            adsModule.fourth = module
            adsModule.fifth = baseProvider
            adsModule.sixth = crash
            adsModule.seventh = combinedProvider
            val bundleProvider = CachedProvider.of(adsModule)
            val moduleBinding = CachedProvider.of(LinkProvider(module, moduleProvider, bundleProvider, 3))
            // outerSlot is filled last because moduleBinding depends on the bundle, which holds
            // innerSlot and the providers built before it.
            if (outerSlot.delegate != null) throw IllegalStateException()
            outerSlot.delegate = moduleBinding
            val lateProvider = CachedProvider.of(IndexedProvider(module, 4))
            val finalAggregate = CachedProvider.of(
                AggregateProvider(
                    coreProvider, outerSlot, innerSlot, lateProvider, linkedProvider,
                    standardProvider, appOpen, crash, combinedProvider, 2
                )
            )
            CachedProvider.of(PairProvider(finalAggregate, module, 2))
            val tailProvider = CachedProvider.of(IndexedProvider(module, 1))
            val component = ComponentProvider()
            component.module = module
            component.core = coreProvider
            component.aggregate = finalAggregate
            component.tail = tailProvider
            return CachedProvider.of(component)
        }

        /**
         * Fails with the given message on a null editText before any wrapping happens.
         */
        private fun wrapEditText(editText: EditText): Any {
            Requirements.requireNonNull(editText, "editText cannot be null")
            return EditTextBinding(editText)
        }
    }
}
