package analytics

import android.database.sqlite.SQLiteException
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.After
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
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * All analytics work runs on this one thread. onWorker waits for it, so an empty block drains
     * the tasks queued before it.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * These are real clocks: hit ages come from System.currentTimeMillis, and idle timing from the
     * Robolectric SystemClock that idleFor advances.
     */
    private val clock = object : w4.Clock {
        override fun currentTimeMillis() = System.currentTimeMillis()
        override fun elapsedRealtime() = SystemClock.elapsedRealtime()
    }
    private val context = ComponentContext(RuntimeEnvironment.getApplication(), clock, worker)

    @After
    fun stop() = worker.shutdownNow().let { }

    /**
     * get() blocks until the block has run and rethrows its exception wrapped in
     * ExecutionException.
     */
    private fun <T> onWorker(block: () -> T): T = worker.submit(block).get()

    /** A local AnalyticsService binder that records what it is sent, refuses it, or is gone. */
    private class Service(val refuse: Boolean = false, val dead: Boolean = false) : Binder() {
        val received = mutableListOf<String>()
        // The parcel is read in the proxy's write order: interface token, map, long, string. Each
        // call appends "code map long string".
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // A dead service throws before reading anything, as a binder does when its process is
            // gone.
            if (dead) throw android.os.DeadObjectException()
            data.enforceInterface("com.google.android.gms.analytics.internal.IAnalyticsService")
            val map = HashMap<Any?, Any?>().also { data.readMap(it, javaClass.classLoader) }
            received += "$code $map ${data.readLong()} ${data.readString()}"
            // A refusal writes the exception into reply, so the proxy's caller sees it rethrown.
            if (refuse) reply!!.writeException(SecurityException("refused")) else reply!!.writeNoException()
            return true
        }
    }

    @Test
    fun loggerReducesValuesToTheirRangeAndOnlyKindZeroBecomesTheInstance() {
        // null stays null and small numbers stay as they are. Larger numbers become their
        // digit-count range: 150 gives "100...999" and -12345 gives "-10000...-99999". Strings
        // become "-", and throwables give their class name.
        assertNull(AnalyticsLogger.formatForLog(null))
        assertEquals("42", AnalyticsLogger.formatForLog(42L))
        assertEquals("100...999", AnalyticsLogger.formatForLog(150))
        assertEquals("-10000...-99999", AnalyticsLogger.formatForLog(-12345L))
        assertEquals("true", AnalyticsLogger.formatForLog(true))
        assertEquals("-", AnalyticsLogger.formatForLog("secret"))
        assertEquals("java.lang.IllegalStateException", AnalyticsLogger.formatForLog(IllegalStateException()))
        val analyticsContext = AnalyticsContext(RuntimeEnvironment.getApplication())
        val shared = AnalyticsLogger(analyticsContext, 0).apply { registerInstance() }
        // A kind 1 logger registered afterwards does not replace the kind 0 instance.
        AnalyticsLogger(analyticsContext, 1).registerInstance()
        assertSame(shared, AnalyticsLogger.instance)
        val hit = Hit(mapOf("t" to "event"), 5, false)
        shared.discardHit(hit, "too large")
        assertTrue(ShadowLog.getLogsForTag("GAv4").any { it.msg == "Discarding hit. too large: $hit" })
    }

    @Test
    fun proxyWritesTheHitInServiceOrderAndRethrowsTheServicesError() {
        val service = Service()
        AnalyticsServiceProxy(service).sendHitData(mapOf("t" to "event"), 77, "app", emptyList<Any>())
        assertEquals(listOf("1 {t=event} 77 app"), service.received)
        val refused = runCatching { AnalyticsServiceProxy(Service(refuse = true)).sendHitData(emptyMap<Any, Any>(), 1, "app", emptyList<Any>()) }
        assertTrue(refused.exceptionOrNull() is SecurityException)
    }

    @Test
    fun connectorSendsHitsWhileBoundAndDisconnectsWhenIdle() {
        val tracker = Tracker(context, worker, HitStore(clock)).apply { initialize() }
        context.analytics = Analytics(context, tracker).apply { initialize() }
        val connector = ServiceConnector(context).apply { initialize() }
        val service = Service()
        val hit = Hit(mapOf("t" to "screenview"), 9, false)
        // Before onServiceConnected there is no binder, so the hit is not sent.
        assertFalse(onWorker { connector.sendHit(hit) })
        connector.connectionCallback.onServiceConnected(null, service)
        assertTrue(onWorker { connector.sendHit(hit) && connector.sendHit(Hit(mapOf("t" to "event"), 10, true)) })
        // The hit's boolean picks the source string: false uses the default and true uses the
        // override.
        assertEquals(listOf("1 {t=screenview} 9 ${Config.HIT_SOURCE_DEFAULT.get()}", "1 {t=event} 10 ${Config.HIT_SOURCE_OVERRIDE.get()}"), service.received)
        // Each send restarts the idle timer; when it fires the service is dropped on the worker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Config.INACTIVITY_TIMEOUT.get()))
        // This lets the disconnect posted to the worker finish before the check.
        onWorker { }
        assertFalse(onWorker { connector.isConnected() })
        assertTrue(ShadowLog.getLogsForTag("GAv4").any { it.msg == "Service disconnected" })
    }

    @Test
    fun sendToAGoneServiceIsReportedAsNotSent() {
        val connector = ServiceConnector(context).apply { initialize() }
        connector.connectionCallback.onServiceConnected(null, Service(dead = true))
        // The DeadObjectException is caught. sendHit returns false and logs instead of throwing.
        assertFalse(onWorker { connector.sendHit(Hit(emptyMap(), 1, false)) })
        assertTrue(ShadowLog.getLogsForTag("GAv4").any { it.msg == "Failed to send hits to AnalyticsService" })
    }

    @Test
    fun scheduledTasksRunOnTheWorkerAndTheLatestScheduleWins() {
        // This hit is 40 days old: 40 × 86400000 = 3456000000 ms.
        val old = Hit(emptyMap(), System.currentTimeMillis() - 40L * 86400000, false)
        val fresh = Hit(emptyMap(), System.currentTimeMillis(), false)
        val tracker = Tracker(context, { it.run() }, HitStore(clock)).apply { hitStore.hits += listOf(old, fresh) }
        val start = ScheduledTask(tracker, context, 0)
        start.schedule(1000)
        // A negative delay cancels the pending run and resets scheduledTime to 0, so nothing
        // dispatches by 2000 ms.
        start.schedule(-1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        onWorker { }
        assertEquals(0L, start.scheduledTime)
        assertEquals(emptyList<Hit>(), tracker.dispatched)
        start.schedule(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        onWorker { }
        // Both hits dispatch in store order, whatever their age.
        assertEquals(listOf(old, fresh), tracker.dispatched)

        // Cleanup comes back a day later even after a failure.
        val failing = object : HitStore(clock) { override fun deleteStaleHits() = throw SQLiteException("disk full") }
        val cleaner = Tracker(context, { it.run() }, failing)
        // Kind 1 is used here as the stale-hit cleanup task.
        cleaner.cleanupTask = ScheduledTask(cleaner, context, 1)
        cleaner.cleanupTask.runTask()
        // After the SQLiteException the task still reschedules itself, so scheduledTime is set and
        // its runnable is posted.
        assertTrue(cleaner.cleanupTask.scheduledTime > 0)
        assertTrue(ScheduledTask.handler.hasCallbacks(cleaner.cleanupTask.runnable))
        cleaner.cleanupTask.schedule(-1)
        assertFalse(ScheduledTask.handler.hasCallbacks(cleaner.cleanupTask.runnable))
        assertTrue(ShadowLog.getLogsForTag("GAv4").any { it.msg == "Failed to delete stale hits" })
    }
}
