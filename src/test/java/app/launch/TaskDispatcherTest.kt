package app.launch

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.C0_2
import androidx.fragment.app.H0_2
import androidx.fragment.app.H_2
import androidx.fragment.app.e_2
import androidx.fragment.app.n_2
import app.support.MultiRoleWrapper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.internal.ads.Gi
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.internal.play_billing.E_2
import com.google.common.collect.ImmutableList
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    private val events = mutableListOf<String>()
    /**
     * Records format changes and DRM errors as strings so their order can be compared.
     */
    private val collector = N2.d_2().apply {
        listeners.add(object : AnalyticsListener {
            override fun onVideoInputFormatChanged(t: AnalyticsListener.EventTime, f: Format, e: DecoderReuseEvaluation?) { events += "video ${f.sampleMimeType}" }
            override fun onAudioInputFormatChanged(t: AnalyticsListener.EventTime, f: Format, e: DecoderReuseEvaluation?) { events += "audio ${f.sampleMimeType}" }
            override fun onDrmSessionManagerError(t: AnalyticsListener.EventTime, e: Exception) { events += "drm ${t.windowIndex} ${t.mediaPeriodId?.periodUid} ${e.message}" }
        })
    }

    @Test
    fun inputFormatChangesReachTheAnalyticsListenersAsVideoOrAudio() {
        val listener = M2.C_2(M2.F_2(collector))
        // The last argument picks the task. 1 delivers a video format change and 5 an audio one
        // through the same listener chain.
        TaskDispatcher(Gi(null, listener, 1), Format.Builder().setSampleMimeType("video/avc").build(), null, 1).run()
        TaskDispatcher(MultiRoleWrapper(null, listener, 0), Format.Builder().setSampleMimeType("audio/mp4a-latm").build(), null, 5).run()
        assertEquals(listOf("video video/avc", "audio audio/mp4a-latm"), events)
    }

    @Test
    fun callTaskPassesTheTasksResultOrTheCallsFailureToTheSource() {
        val inner = P4.g_2().apply { b("done") }
        val source = P4.g_2()
        // The executor runs inline, so the source is complete before the assertion. The callable
        // yields a task that already holds "done".
        TaskDispatcher(Callable { inner.task }, Executor { it.run() }, source, 2).run()
        assertEquals("done", source.task.result)
        val failed = P4.g_2()
        // The callable's exception becomes the source's failure.
        TaskDispatcher(Callable<Any> { throw IOException("no") }, Executor { it.run() }, failed, 2).run()
        assertEquals("no", failed.task.exception.message)
    }

    @Test
    fun queueUpdateReplacesThePeriodsAndFindsThePlayersCurrentOne() {
        // A player whose playlist holds one item, with all commands available, so the queue can
        // resolve the current period.
        collector.H = object : SimpleBasePlayer(Looper.getMainLooper()) {
            override fun getState() = State.Builder().setAvailableCommands(com.google.android.exoplayer2.Player.Commands.Builder().addAllCommands().build())
                .setPlaylist(listOf(MediaItemData.Builder("item").build())).build()
        }
        val other = MediaPeriodId("other")
        val current = MediaPeriodId("item")
        TaskDispatcher(M2.i0_2(collector), ImmutableList.builder<MediaPeriodId>().add(other, current), current, 3).run()
        val queue = collector.E
        // The queue keeps both periods in order, and only the current one gets a timeline.
        assertEquals(listOf(other, current), queue.C)
        assertEquals(other, queue.F)
        assertEquals(current, queue.G)
        assertEquals(current, queue.E)
        assertEquals(setOf(current), queue.timelines.keys)
    }

    @Test
    fun drmAndDownstreamEventsGoToTheirListenerWithWindowAndPeriod() {
        val id = MediaPeriodId("p")
        // The pair supplies window index 2 and the period for the error event.
        TaskDispatcher(J1_2(M2.r0_2(collector)), Pair(2, id), IOException("a"), 4).run()
        val drm = object : DrmSessionEventListener {
            override fun onDrmSessionManagerError(w: Int, p: MediaPeriodId?, e: Exception) { events += "drm $w ${p?.periodUid} ${e.message}" }
        }
        // The dispatcher's own parameters supply window 3 and the period.
        TaskDispatcher(DrmSessionEventListener.EventDispatcher().withParameters(3, id), drm, IOException("b"), 6).run()
        val source = object : MediaSourceEventListener {
            override fun onDownstreamFormatChanged(w: Int, p: MediaPeriodId?, d: MediaLoadData) { events += "format $w ${p?.periodUid} ${d.dataType}" }
        }
        TaskDispatcher(MediaSourceEventListener.EventDispatcher().withParameters(4, id), source, MediaLoadData(1), 11).run()
        assertEquals(listOf("drm 2 p a", "drm 3 p b", "format 4 p 1"), events)
    }

    @Test
    fun animationEndEndsTheViewTransitionAndCompletesTheEffect() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val child = View(container.context).also { container.addView(it) }
        // Starting a view transition before removeView leaves it pending; the task must end it and
        // complete the operation.
        container.startViewTransition(child)
        container.removeView(child)
        val operation = e_2.Operation()
        val effect = e_2(operation)
        TaskDispatcher(container, child, effect, 7).run()
        assertTrue(operation.isComplete)
        assertEquals(0, container.childCount)
    }

    @Test
    fun transitionEffectReadsTheOutgoingFragmentsCallbackWhenPopping() {
        val reads = mutableListOf<String>()
        class Reading(val name: String) : H_2() {
            override fun getEnterTransitionCallback(): SharedElementCallback? = super.getEnterTransitionCallback().also { reads += name }
        }
        val into = H0_2(Reading("in"))
        val out = H0_2(Reading("out"))
        // While popping, the outgoing fragment's callback is read; otherwise the incoming one's.
        TaskDispatcher(into, out, n_2(arrayListOf(), true), 8).run()
        TaskDispatcher(into, out, n_2(arrayListOf(), false), 8).run()
        assertEquals(listOf("out", "in"), reads)
    }

    @Test
    fun epicenterRectIsTheViewsBoundsOnScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(FrameLayout(activity).apply {
            addView(view, FrameLayout.LayoutParams(100, 50).apply { leftMargin = 10; topMargin = 20 })
        })
        // Idling runs layout so the view has a position on screen.
        shadowOf(Looper.getMainLooper()).idle()
        val rect = Rect()
        TaskDispatcher(C0_2(), view, rect, 9).run()
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        assertEquals(Rect(at[0], at[1], at[0] + 100, at[1] + 50), rect)
        // The content sits at x 0, so x equals the left margin.
        assertEquals(10, at[0])
    }

    @Test
    fun emojiLoaderReportsAMissingFontProviderAndShutsItsPoolDown() {
        var failure: Throwable? = null
        val callback = object : E_2() {
            override fun q() {}
            override fun r(throwable: Throwable) { failure = throwable }
        }
        // A core size of 0 lets the pool shut down. The task must shut it down once the font
        // provider fails.
        val pool = ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, LinkedBlockingDeque())
        TaskDispatcher(M4.b1_2(RuntimeEnvironment.getApplication()), callback, pool, 10).run()
        assertEquals("EmojiCompat font provider not available on this device.", failure?.message)
        assertTrue(pool.isShutdown)
    }

    @Test
    fun callbackCallReportsResponsesFailuresAndCancellationOnItsExecutor() {
        var canceled = false
        var outcome: ((Callback<String>) -> Unit)? = null
        val delegate = object : Call<String> {
            // Each enqueue runs whichever outcome is current, so successive calls see different
            // results.
            override fun enqueue(callback: Callback<String>) { outcome!!(callback) }
            override fun execute(): Response<String> = throw UnsupportedOperationException()
            override fun isExecuted() = true
            override fun cancel() { canceled = true }
            override fun isCanceled() = canceled
            override fun clone(): Call<String> = this
            override fun request(): Request = Request.Builder().url("http://localhost/").build()
            override fun timeout(): Timeout = Timeout.NONE
        }
        val results = mutableListOf<String>()
        val call = r8.n_2(Executor { it.run() }, delegate)
        val callback = object : Callback<String> {
            override fun onResponse(c: Call<String>, r: Response<String>) { results += "response ${r.body()}" }
            override fun onFailure(c: Call<String>, t: Throwable) { results += "failure ${t.message}" }
        }
        outcome = { it.onResponse(delegate, Response.success("ok")) }
        call.enqueue(callback)
        outcome = { it.onFailure(delegate, IOException("offline")) }
        call.enqueue(callback)
        // After cancel, even a later success reaches the callback as a "Canceled" failure.
        call.cancel()
        outcome = { it.onResponse(delegate, Response.success("late")) }
        call.enqueue(callback)
        assertEquals(listOf("response ok", "failure offline", "failure Canceled"), results)
    }
}
