package app.tasks

import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.internal.measurement.J1_2
import d.l_2 as ResultRegistry
import java.util.concurrent.CopyOnWriteArraySet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostedTaskTest {
    @Test
    fun listenerEventReachesEachUnreleasedHolderAndRecordsItsFlag() {
        val seen = mutableListOf<Any?>()
        val live = H3.n_2("live")
        val released = H3.n_2("released").apply { d = true }
        // The holder with d set to true must get no event and no flag, so only "live" is seen from
        // this run.
        PostedTask(CopyOnWriteArraySet(listOf(live, released)), 5, ListenerSet.Event<Any?> { seen += it }, 0).run()
        // A flag of -1 still delivers the event but adds no flag, so after both runs live.b holds
        // exactly one flag, 5.
        PostedTask(CopyOnWriteArraySet(listOf(live)), -1, ListenerSet.Event<Any?> { seen += it }, 0).run()
        assertEquals(listOf("live", "live"), seen)
        val flags = live.b.build()
        assertEquals(1, flags.size())
        assertTrue(flags.contains(5) && live.c)
        assertFalse(released.c)
    }

    @Test
    fun drmAcquisitionsGoToTheirListeners() {
        val acquired = mutableListOf<String>()
        val collector = N2.d_2().apply {
            listeners.add(object : AnalyticsListener {
                override fun onDrmSessionAcquired(t: AnalyticsListener.EventTime, state: Int) { acquired += "${t.windowIndex} ${t.mediaPeriodId?.periodUid} $state" }
            })
        }
        val id = MediaPeriodId("p")
        // The Pair gives window index 1 and the period id "p", so the listener records "1 p 3".
        PostedTask(J1_2(M2.r0_2(collector)), Pair(1, id), 3, 2).run()
        val drm = object : DrmSessionEventListener {
            override fun onDrmSessionAcquired(w: Int, p: MediaPeriodId?, state: Int) { acquired += "$w ${p?.periodUid} $state" }
        }
        // withParameters supplies window index 2 and the same period id, giving "2 p 4".
        PostedTask(DrmSessionEventListener.EventDispatcher().withParameters(2, id), drm, 4, 3).run()
        assertEquals(listOf("1 p 3", "2 p 4"), acquired)
    }

    @Suppress("UNCHECKED_CAST")
    private fun registry(callback: ActivityResultCallback<Any?>?, contract: ActivityResultContract<*, *>) = ResultRegistry().apply {
        a[7] = "key"
        d.add("key")
        // The unchecked casts let a null callback be registered for the case where the result has
        // to be kept.
        e["key"] = ResultRegistry.CallbackAndContract(callback as ActivityResultCallback<Any>?, contract as ActivityResultContract<*, Any>)
    }

    @Test
    fun synchronousResultIsDeliveredOnceOrKeptWhenNoCallbackIsRegistered() {
        val results = mutableListOf<Any?>()
        val launcher = registry({ results += it }, ActivityResultContracts.RequestPermission())
        PostedTask(launcher, 7, ActivityResultContract.SynchronousResult(true), 4).run()
        // A second result for the same code must not reach the callback; the test expects exactly
        // one delivery.
        PostedTask(launcher, 7, ActivityResultContract.SynchronousResult(false), 4).run()
        assertEquals(listOf<Any?>(true), results)
        val pending = registry(null, ActivityResultContracts.RequestPermission())
        // With no callback the result is stored in f_3 under "key" instead of being dropped.
        PostedTask(pending, 7, ActivityResultContract.SynchronousResult(true), 4).run()
        assertEquals(true, pending.f_3["key"])
    }

    @Test
    fun intentSenderFailureIsDeliveredAsACanceledResultCarryingTheException() {
        val results = mutableListOf<ActivityResult>()
        val launcher = registry({ results += it as ActivityResult }, ActivityResultContracts.StartIntentSenderForResult())
        val failure = IntentSender.SendIntentException("gone")
        // The exception must arrive as a canceled result (code 0) whose data intent carries it as
        // a serializable extra.
        PostedTask(launcher, 7, failure, 5).run()
        assertEquals(0, results.single().resultCode)
        val data: Intent = results.single().data!!
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", data.action)
        assertEquals(failure, data.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"))
    }
}
