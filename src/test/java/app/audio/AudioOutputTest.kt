package app.audio

import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import app.listeners.AudioSinkListener
import app.player.WakeupListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.gms.internal.ads.ED
import com.google.android.gms.internal.ads.FD
import com.google.android.gms.internal.ads.FE
import com.google.android.gms.internal.ads.HE
import com.google.android.gms.internal.ads.Lr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.AudioDeviceInfoBuilder

@RunWith(RobolectricTestRunner::class)
class AudioOutputTest {
    private val format = Format.Builder().setSampleMimeType("audio/raw").build()
    /**
     * Only the sample rate differs between configs.
     */
    private fun config(sampleRate: Int) = AudioTrackConfig(format, 4, 0, 4, sampleRate, AudioFormat.CHANNEL_OUT_STEREO,
        AudioFormat.ENCODING_PCM_16BIT, 8192, AudioProfile(), false)
    private val media = AudioAttributesSpec(AudioAttributes.CONTENT_TYPE_MUSIC, 0, AudioAttributes.USAGE_MEDIA)
    private fun track() = config(44100).createAudioTrack(false, media, 0)

    @Test
    fun configBuildsAnInitializedTrackOrFailsWithItsParameters() {
        val track = track()
        assertEquals(AudioTrack.STATE_INITIALIZED, track.state)
        assertEquals(44100, track.sampleRate)
        assertEquals(AudioAttributes.USAGE_MEDIA, track.audioAttributes.usage)
        // Tunneling keeps the usage and adds FLAG_HW_AV_SYNC.
        val tunneled = AudioTrackConfig.buildAudioAttributes(media, true)
        assertEquals(AudioAttributes.USAGE_MEDIA, tunneled.usage)
        assertTrue(tunneled.flags and AudioAttributes.FLAG_HW_AV_SYNC != 0)
        // A sample rate of -1 makes AudioTrack throw IllegalArgumentException. That error is
        // wrapped with track state 0 and the config's format.
        val failure = runCatching { config(-1).createAudioTrack(false, media, 0) }.exceptionOrNull() as AudioSink.InitializationException
        assertEquals(0, failure.audioTrackState)
        assertSame(format, failure.format)
        assertTrue(failure.cause is IllegalArgumentException)
    }

    @Test
    fun preferredDeviceIsStoredAndAppliedToTheOpenTrack() {
        val speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()
        val output = DefaultAudioOutput()
        AudioDeviceHelper.applyPreferredDevice(output, speaker)
        // With no open track, the device is only stored.
        assertSame(speaker, output.preferredDevice.audioDeviceInfo)
        val routed = mutableListOf<AudioDeviceInfo?>()
        output.audioTrack = object : AudioTrack(AudioAttributes.Builder().build(), AudioFormat.Builder().setSampleRate(44100).build(),
            4096, AudioTrack.MODE_STREAM, 0) {
            override fun setPreferredDevice(deviceInfo: AudioDeviceInfo?) = routed.add(deviceInfo)
        }
        // With a track open, the device is also passed to setPreferredDevice. Null clears the
        // stored device and is passed on as well.
        AudioDeviceHelper.applyPreferredDevice(output, speaker)
        AudioDeviceHelper.applyPreferredDevice(output, null)
        assertNull(output.preferredDevice)
        assertEquals(listOf(speaker, null), routed)
    }

    @Test
    fun streamEventsFromTheCurrentTrackWakeThePlayingRenderer() {
        val current = track()
        // Two distinct tracks let events from a track that isn't current be told apart.
        val other = track()
        val handler = Handler(Looper.getMainLooper())
        val sink = DefaultAudioOutput().apply {
            audioTrack = current
            listener = AudioSinkListener(AudioRenderer().apply { wakeupListener = WakeupListener(WakeupListener.Owner(handler)) })
        }
        val adsSink = FE().apply { p = current; l = ED(HE().apply { g1 = FD(handler) }) }
        for (callback in listOf(AudioStreamCallback(0, AudioSinkHolder(sink)), AudioStreamCallback(1, Lr(adsSink)))) {
            for (event in listOf<(AudioTrack) -> Unit>({ callback.onDataRequest(it, 512) }, { callback.onTearDown(it) })) {
                // Both sinks are switched together, so each callback sees the same condition.
                sink.playing = false; adsSink.K = false
                event(current)
                // Nothing is posted while the sink is not playing.
                assertFalse(handler.hasMessages(2))
                sink.playing = true; adsSink.K = true
                event(other)
                // An event from another track posts nothing, even while playing.
                assertFalse(handler.hasMessages(2))
                event(current)
                assertTrue(handler.hasMessages(2))
                // This clears the message so the next event starts with none pending.
                handler.removeMessages(2)
            }
        }
    }
}
