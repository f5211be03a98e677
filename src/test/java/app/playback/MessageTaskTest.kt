package app.playback

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioFormat
import android.media.AudioTrack
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.os.SystemClock
import android.view.Surface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import audio.AudioTrackOutput
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SinglePeriodTimeline
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.internal.ads.Gi
import components.DeferredValue
import components.LazyValueSet
import concurrent.ThreadSettings
import drm.SessionManager
import drm.SessionReference
import inject.ValueProvider
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import player.PlaybackInfo
import player.PlaybackInfoUpdate
import player.PlayerCore
import player.PlayerEventRelay
import player.PlayerMessage
import player.PlaylistTimeline
import player.SourceSnapshot
import playlist.PlaylistBundle
import profiles.InstallTask
import reports.ReportSender
import serial.SerialQueue
import source.ProgressiveLoader
import spherical.TextureSurfaceHost
import support.PlayerListenerBridge
import support.TaskHolder
import transport.DataTransport
import transport.TransportServices

@RunWith(RobolectricTestRunner::class)
class MessageTaskTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val mainLooper get() = shadowOf(Looper.getMainLooper())
    /**
     * The third argument chooses which target and payload pairing run() handles; the numbered
     * comments below refer to it.
     */
    private fun run(target: Any?, payload: Any?, kind: Int) = MessageTask(target, payload, kind).run()
    private val emptyInfo = PlaybackInfo(com.google.android.exoplayer2.Timeline.EMPTY, MediaSource.MediaPeriodId(Any()), 0, 0)
    private fun track() = AudioTrack.Builder().setAudioFormat(AudioFormat.Builder().setSampleRate(44100)
        .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build()).setBufferSizeInBytes(4096).build()

    @Test
    fun viewTransitionStampsAndClearsTheTagsInUse() {
        val stamp = 0x7f0a0001
        val cleared = 0x7f0a0002
        val views = Array(2) { View(app).apply { setTag(cleared, "old"); setTag(stamp, "old") } }
        // Kind 0 stamps a Long under the first key, rising in array order, and removes the tag
        // under the second key.
        run(ViewTagKeys(stamp, cleared), views, 0)
        assertTrue((views[0].getTag(stamp) as Long) <= (views[1].getTag(stamp) as Long))
        assertEquals(listOf(null, null), views.map { it.getTag(cleared) })
        val untouched = arrayOf(View(app).apply { setTag(cleared, "kept") })
        // With keys of -1 no tag is touched, so an existing tag survives.
        run(ViewTagKeys(-1, -1), untouched, 0)
        assertEquals("kept", untouched[0].getTag(cleared))
    }

    @Test
    fun providersAreGivenOnceOrQueuedUntilTheSetIsRead() {
        val handed = mutableListOf<ValueProvider>()
        val deferred = DeferredValue { handed += it }
        val provider = ValueProvider { "session" }
        // A DeferredValue takes exactly one provider, which becomes its delegate and goes to the
        // handler; a second call throws.
        run(deferred, provider, 1)
        assertSame(provider, deferred.delegate)
        assertEquals(listOf(provider), handed)
        val again = runCatching { run(deferred, ValueProvider { "other" }, 1) }.exceptionOrNull()
        assertEquals("provide() can be called only once.", again?.message)

        val set = LazyValueSet()
        // Before the set is read, providers are only queued and values stays null; get() resolves
        // them, and later providers join the resolved set directly.
        run(set, ValueProvider { "early" }, 2)
        assertNull(set.values)
        assertEquals(setOf("early"), set.get())
        run(set, ValueProvider { "late" }, 2)
        assertEquals(setOf("early", "late"), set.values)
    }

    @Test
    fun workRunsWithItsThreadSettingsAndCompletesItsTaskOrQueue() {
        var seen: Pair<Int, String>? = null
        val policy = StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build()
        // A fresh thread keeps the priority and StrictMode policy set by kind 3 from leaking into
        // the test thread.
        Thread {
            run(ThreadSettings(Process.THREAD_PRIORITY_BACKGROUND, policy),
                Runnable { seen = Process.getThreadPriority(Process.myTid()) to StrictMode.getThreadPolicy().toString() }, 3)
        }.apply { start(); join() }
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND to policy.toString(), seen)

        val done = TaskHolder()
        // Kind 4 completes the holder's task with the callable's result, or with the thrown
        // exception itself.
        run(java.util.concurrent.Callable { 42 }, done, 4)
        val failed = TaskHolder()
        val error = IOException("no network")
        run(java.util.concurrent.Callable<Int> { throw error }, failed, 4)
        assertEquals(42 to null, done.task.result to done.task.exception)
        assertSame(error, failed.task.exception)

        val ran = mutableListOf<String>()
        val queue = SerialQueue { it.run() }.apply { tasks += Runnable { ran += "next" } }
        // Even when the task throws, the queue runs its next task before the exception escapes.
        val broken = runCatching { run(queue, Runnable { ran += "first"; throw IllegalStateException() }, 21) }
        assertTrue(broken.exceptionOrNull() is IllegalStateException)
        assertEquals(listOf("first", "next"), ran)
    }

    @Test
    fun frameworkCallbacksReachTheirTargets() {
        // 5: the job is reported finished, without a reschedule.
        val service = Robolectric.buildService(JobInfoSchedulerService::class.java).create().get()
        val params = JobParameters(null, null, 7, null, null, null, 0, false, false, false, null, null, null)
        run(service, params, 5)
        assertEquals(true to false, shadowOf(service).isJobFinished to shadowOf(service).isRescheduleNeeded)

        // 6: the listener hears the current network type.
        val observer = NetworkTypeObserver.getInstance(app)
        var type = -1
        run(observer, NetworkTypeObserver.Listener { type = it }, 6)
        assertEquals(observer.networkType, type)

        // 7: the profile write is posted 5 to 6 seconds ahead.
        run(null, app, 7)
        // The scheduled time is on the uptime clock, so subtracting uptimeMillis gives the delay.
        val delay = mainLooper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        assertTrue("delay $delay", delay in 5000..5999)

        // 13: the font reaches its callback.
        var font: Typeface? = null
        run(object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) { font = typeface }
            override fun onFontRetrievalFailed(reason: Int) {}
        }, Typeface.DEFAULT_BOLD, 13)
        assertSame(Typeface.DEFAULT_BOLD, font)
    }

    @Test
    fun rendererEventsReachPlayerAndAnalyticsListeners() {
        // Player callbacks are posted to the main looper, and idle() below delivers them.
        val core = PlayerCore(Looper.getMainLooper(), emptyInfo)
        val relay = PlayerEventRelay(core)
        val heard = mutableListOf<Any>()
        core.listeners.add(object : Player.Listener { override fun onVideoSizeChanged(videoSize: VideoSize) { heard += videoSize } })
        core.analytics.listeners.add(object : AnalyticsListener {
            override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) { heard += "video $decoderName" }
            override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) { heard += videoCodecError }
            override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) { heard += "audio $decoderName" }
        })
        val size = VideoSize(640, 360)
        val codecError = IllegalStateException("codec")
        // Kinds 8, 9, 10 and 16 each forward one renderer event; the heard list expects them in
        // the order they were run.
        run(Gi(null, relay, 1), size, 8)
        run(Gi(null, relay, 1), "c2.video", 9)
        run(Gi(null, relay, 1), codecError, 10)
        run(PlayerListenerBridge(relay), "c2.audio", 16)
        mainLooper.idle()
        assertSame(size, core.videoSize)
        assertEquals(listOf(size, "video c2.video", codecError, "audio c2.audio"), heard)

        // 11: a new texture's surface goes to the players before the old ones are released.
        val oldTexture = SurfaceTexture(1)
        val host = TextureSurfaceHost().apply { surfaceTexture = oldTexture; surface = Surface(oldTexture); listeners += relay }
        val oldSurface = host.surface
        val texture = SurfaceTexture(2)
        run(host, texture, 11)
        assertSame(texture, host.surfaceTexture)
        assertSame(host.surface, core.videoOutput)
        assertNotSame(oldSurface, host.surface)
        // The old surface ends up released once the new one is the video output.
        assertFalse(oldSurface.isValid)
    }

    @Test
    fun playbackInfoIsAppliedOnceEveryOperationIsAcknowledged() {
        // Durations are in microseconds, so this is a 10 s period and window.
        val child = SinglePeriodTimeline(10_000_000, 10_000_000, -500_000, 0, true, false, false, null, null)
        val playlist = PlaylistTimeline(child)
        val periodId = MediaSource.MediaPeriodId(playlist.getUidOfPeriod(0))
        val core = PlayerCore(Looper.getMainLooper(), PlaybackInfo(SinglePeriodTimeline(1, true, false, false, null, null as Any?),
            MediaSource.MediaPeriodId(Any()), 0, 100)).apply { pendingOperationAcks = 2; maskingWindowIndex = 3 }
        core.sourceSnapshots += SourceSnapshot("source", com.google.android.exoplayer2.Timeline.EMPTY)
        val discontinuities = mutableListOf<String>()
        core.listeners.add(object : Player.Listener {
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                discontinuities += "${newPosition.positionMs} $reason"
            }
        })
        val update = PlaybackInfoUpdate(PlaybackInfo(playlist, periodId, 2_000_000, 2_000_000)).apply {
            operationAcks = 1; positionDiscontinuity = true; discontinuityReason = Player.DISCONTINUITY_REASON_SEEK
        }
        run(core, update, 14)
        // While an acknowledgement is outstanding, the core keeps its masked info and only records
        // the pending discontinuity.
        assertNotSame(update.playbackInfo, core.playbackInfo)
        assertTrue(core.pendingDiscontinuity)
        run(core, PlaybackInfoUpdate(update.playbackInfo).apply { operationAcks = 1 }, 14)
        mainLooper.idle()
        assertSame(update.playbackInfo, core.playbackInfo)
        // Applying the update puts the playlist's child timeline into the source snapshot.
        assertSame(child, core.sourceSnapshots[0].timeline)
        assertFalse(core.pendingDiscontinuity)
        // Start 2,000,000 us in a period that starts 500,000 us into the window.
        assertEquals(listOf("2500 ${Player.DISCONTINUITY_REASON_SEEK}"), discontinuities)
        // A non-empty timeline keeps the masked window index.
        assertEquals(3, core.maskingWindowIndex)

        // Going to an empty timeline drops the masked position.
        run(core, PlaybackInfoUpdate(emptyInfo), 14)
        // The masked index resets to -1 and the position to 0.
        assertEquals(-1 to 0L, core.maskingWindowIndex to core.maskingWindowPositionMs)
    }

    @Test
    fun messagesAreDeliveredAndMarkedProcessedEvenWhenTheTargetFails() {
        val delivered = mutableListOf<String>()
        // The target receives the message type 4 and the payload "volume".
        val message = PlayerMessage({ type, payload -> delivered += "$type $payload" }, 4, "volume")
        run(null, message, 15)
        assertEquals(listOf("4 volume"), delivered)
        assertTrue(message.isProcessed && message.isDelivered)
        val failure = ExoPlaybackException.createForSource(IOException("gone"), PlaybackException.ERROR_CODE_IO_UNSPECIFIED)
        val failing = PlayerMessage({ _, _ -> throw failure }, 1, null)
        // A failing target still leaves the message processed and delivered; the error escapes
        // wrapped, with the original failure as its cause.
        val thrown = runCatching { run(null, failing, 15) }.exceptionOrNull()
        assertSame(failure, thrown?.cause)
        assertTrue(failing.isProcessed && failing.isDelivered)
    }

    @Test
    fun releasesAndForcedSendsAlwaysSignalTheirWaiter() {
        // 17: the shared release executor stops with the last pending release.
        val executor = Executors.newSingleThreadExecutor()
        // With two releases pending, the executor survives the first release and is shut down and
        // cleared by the second.
        AudioTrackOutput.releaseExecutor = executor
        AudioTrackOutput.pendingReleaseCount = 2
        val released = ConditionVariable()
        val first = track()
        run(first, released, 17)
        assertTrue(released.isOpen)
        assertEquals(AudioTrack.STATE_UNINITIALIZED, first.state)
        assertFalse(executor.isShutdown)
        run(track(), ConditionVariable(), 17)
        assertTrue(executor.isShutdown)
        assertNull(AudioTrackOutput.releaseExecutor)

        // 18: a transport's reports go out at highest priority; anything else only logs.
        val context = TransportContext.builder().setBackendName("cct").build()
        val sent = CountDownLatch(1)
        run(ReportSender(DataTransport(context)), sent, 18)
        assertEquals(0L, sent.count)
        // The upload is recorded under the same context raised to HIGHEST priority.
        assertEquals(context.withPriority(Priority.HIGHEST), TransportServices.getInstance().uploader.uploaded.last())
        val notSent = CountDownLatch(1)
        // Without a transport the latch is still counted down, so a waiter never blocks; only a
        // log line is written.
        run(ReportSender(null), notSent, 18)
        assertEquals(0L, notSent.count)
        assertTrue(ShadowLog.getLogsForTag("TRuntime.ForcedSender").any { it.msg == "Expected instance of `TransportImpl`, got `null`." })
    }

    @Test
    fun drmSessionIsPreacquiredOnlyWhilePreparedAndNotReleased() {
        // A positive prepareCount and a playback looper make the manager prepared.
        val manager = SessionManager().apply { prepareCount = 1; playbackLooper = Looper.getMainLooper() }
        val format = Format.Builder().setDrmInitData(DrmInitData(DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", byteArrayOf(1)))).build()
        val reference = SessionReference(manager, null)
        run(reference, format, 19)
        assertSame(format, reference.session.format)
        assertEquals(setOf(reference), manager.preacquiredReferences)
        val released = SessionReference(manager, null).apply { this.released = true }
        run(released, format, 19)
        val unprepared = SessionReference(SessionManager(), null)
        run(unprepared, format, 19)
        // A released reference or an unprepared manager leaves the session unset.
        assertEquals(listOf(null, null), listOf(released.session, unprepared.session))
    }

    @Test
    fun mediaLoadsTakeTheirSeekMapAndPendingPlaylist() {
        val refreshed = mutableListOf<String>()
        val loader = ProgressiveLoader { d, seekable, live -> refreshed += "$d $seekable $live" }.apply { lengthKnown = true }
        // Known length and a 5,000,000 us duration give a non-live result; the listener gets
        // duration, seekable and live in that order.
        val seekMap = SeekMap.Unseekable(5_000_000)
        run(loader, seekMap, 22)
        assertSame(seekMap, loader.seekIndex)
        // Once the map arrives, prepared turns true.
        assertEquals(listOf(false, 1, true), listOf(loader.live, loader.dataType, loader.prepared))
        // With stream headers the map is replaced; unknown length and duration make it live.
        val live = ProgressiveLoader { d, seekable, isLive -> refreshed += "$d $seekable $isLive" }.apply {
            streamHeaders = IcyHeaders(128000, "jazz", "radio", null, true, 16000)
        }
        // An unset duration with unknown length makes the stream live.
        run(live, SeekMap.Unseekable(C.TIME_UNSET), 22)
        assertEquals(C.TIME_UNSET, live.seekIndex.durationUs)
        assertEquals(listOf(true, 7), listOf(live.live, live.dataType))
        assertEquals(listOf("5000000 false false", "${C.TIME_UNSET} false true"), refreshed)

        val bundle = PlaylistBundle().apply { loadPending = true }
        val uri = Uri.parse("https://cdn.example/media.m3u8")
        // The uri is loaded only while a load is pending, and the flag is then cleared.
        run(bundle, uri, 23)
        assertFalse(bundle.loadPending)
        assertEquals(listOf(uri), bundle.loadedUris)
    }
}
