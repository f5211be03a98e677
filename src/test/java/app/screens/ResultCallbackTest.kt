package app.screens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import futures.Completer
import futures.SafeFuture
import http.HttpConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import navigation.BackStackEntry
import navigation.NavDestination
import navigation.NavGraph
import navigation.NavHost
import navigation.NavOptions
import navigation.NavOptionsBuilder
import navigation.Navigator
import navigation.NavigatorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultCallbackTest {
    /**
     * Completion nulls the completer's future, so tests take the delegate beforehand.
     */
    private fun completer() = Completer().apply { future = SafeFuture() }

    @Test
    fun jobCompletionSetsCancelsOrFailsTheFuture() {
        // A null cause means normal completion: the deferred's value is set, and the completer's
        // future is cleared.
        val done = completer().also { it.future.delegate.let { f -> ResultCallback(it, CompletableDeferred("value"), 0).invoke(null); assertEquals("value", f.get()) } }
        assertNull(done.future)
        val cancelled = completer()
        val cancelledFuture = cancelled.future.delegate
        // A CancellationException cancels the future instead of failing it.
        ResultCallback(cancelled, null, 0).invoke(CancellationException())
        assertTrue(cancelledFuture.isCancelled)
        val failed = completer()
        val failedFuture = failed.future.delegate
        ResultCallback(failed, null, 0).invoke(IllegalStateException("boom"))
        // Any other cause fails the future, and get() wraps it in an ExecutionException.
        assertEquals("boom", runCatching { failedFuture.get() }.exceptionOrNull()?.cause?.message)
        assertTrue(failed.attemptedSetting)
    }

    @Test
    fun streamFailureRunsUnderTheConnectionLock() {
        val connection = HttpConnection()
        var heldLock = false
        // The stream handle runs while the connection's monitor is held.
        ResultCallback(connection, streams.StreamHandle { heldLock = Thread.holdsLock(connection) }, 3).invoke(java.io.IOException())
        assertTrue(heldLock)
    }

    @Test
    fun jobEndRemovesThePendingRunnable() {
        var ran = false
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { ran = true }
        handler.post(runnable)
        // A null cause removes the queued runnable before the looper can run it.
        ResultCallback(dispatch.HandlerDispatcher(handler), runnable, 5).invoke(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ran)
    }

    @Test
    fun navOptionsClearAnimationsAndPopToTheStartUnlessAtTheGraph() {
        val root = NavGraph(1).apply { startDestinationId = 2 }
        root.addDestination(NavDestination(2))
        val nested = NavGraph(3).also { root.addDestination(it) }
        val elsewhere = NavGraph(5).also { root.addDestination(it) }
        // The current destination lives in a graph other than nested.
        val host = NavHost(RuntimeEnvironment.getApplication(), null, root).apply { current = NavDestination(6).also { elsewhere.addDestination(it) } }
        val outside = NavOptionsBuilder()
        ResultCallback(nested, host, 6).invoke(outside)
        // Enter and exit animations become 0 and pop animations -1, and the stack pops inclusively
        // to the root start destination 2.
        assertEquals(listOf(0, 0, -1, -1), outside.options.let { listOf(it.enterAnim, it.exitAnim, it.popEnterAnim, it.popExitAnim) })
        assertEquals(2, outside.popUpToId)
        assertTrue(outside.popUpToInclusive)
        val inside = NavOptionsBuilder()
        // Once the current destination is inside nested, no pop-up target is set.
        host.current = NavDestination(4).also { nested.addDestination(it) }
        ResultCallback(nested, host, 6).invoke(inside)
        assertEquals(-1, inside.popUpToId)
    }

    @Test
    fun navigateKeepsTheEntryForTheSameDestinationAndBuildsOneForAnother() {
        val host = NavHost(RuntimeEnvironment.getApplication(), null, NavGraph(1))
        val target = NavDestination(2)
        val other = NavDestination(3).apply { defaultArguments.putString("mode", "grid") }
        val entry = BackStackEntry(target, Bundle().apply { putString("id", "7") })
        // Navigating to the entry's own destination returns that same entry.
        assertSame(entry, ResultCallback(Navigator(NavigatorState(host)), NavOptions(), 7).invoke(entry))
        val redirecting = object : Navigator(NavigatorState(host)) {
            override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?) = other
        }
        // A different destination yields a new entry whose arguments merge its defaults with the
        // entry's own.
        val built = ResultCallback(redirecting, NavOptions(), 7).invoke(entry) as BackStackEntry
        assertSame(other, built.destination)
        assertEquals(listOf("7", "grid"), listOf(built.arguments().getString("id"), built.arguments().getString("mode")))
        val refusing = object : Navigator(NavigatorState(host)) {
            override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?): NavDestination? = null
        }
        // If the navigator returns null, so does the callback.
        assertNull(ResultCallback(refusing, NavOptions(), 7).invoke(entry))
    }
}
