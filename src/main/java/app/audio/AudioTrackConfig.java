/*
 * Holds every parameter needed to open one AudioTrack, and opens it. createAudioTrack calls
 * buildAudioTrack, which picks a construction path by SDK level: the builder with offload from 29,
 * the attributes constructor from 21, and the legacy stream-type constructor below that.
 * createAudioTrack then checks that the track initialized, and otherwise releases it and throws
 * AudioSink.InitializationException. buildAudioAttributes supplies the attributes for the two
 * newer paths.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import app.compat.AudioTrackBuilders;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioTrackConfig {
    public final AudioProfile audioProfile;
    public final int bufferSize;
    public final int channelConfig;
    public final int encoding;
    public final Format format;
    public final boolean offloadEnabled;
    public final int offloadMode;
    public final int outputChannels;
    public final int pcmFrameSize;
    public final int sampleRate;

    public AudioTrackConfig(Format format, int pcmFrameSize, int offloadMode, int outputChannels, int sampleRate, int channelConfig, int encoding, int bufferSize, AudioProfile audioProfile, boolean offloadEnabled) {
        this.format = format;
        this.pcmFrameSize = pcmFrameSize;
        this.offloadMode = offloadMode;
        this.outputChannels = outputChannels;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.encoding = encoding;
        this.bufferSize = bufferSize;
        this.audioProfile = audioProfile;
        this.offloadEnabled = offloadEnabled;
    }

    /**
     * Tunneled playback ignores attributesSpec and uses fixed platform values: content type 3
     * (movie), flag 16 (hardware A/V sync) and usage 1 (media). Otherwise the spec's platform
     * attributes are cast and returned.
     */
    public static AudioAttributes buildAudioAttributes(AudioAttributesSpec attributesSpec, boolean tunneling) {
        if (tunneling) {
            return new AudioAttributes.Builder().setContentType(3).setFlags(16).setUsage(1).build();
        }
        return (AudioAttributes) attributesSpec.toPlatform().attributes;
    }

    public final AudioTrack buildAudioTrack(boolean tunneling, AudioAttributesSpec attributesSpec, int sessionId) {
        AudioAttributes audioAttributes;
        AudioFormat audioFormat;
        int sdkInt = Util.SDK_INT;
        // Defaults for the SDK 29 offload flag and the legacy stream type; each path below
        // overwrites only what it needs.
        boolean offload = true;
        int streamType = 1;
        int encoding = this.encoding;
        int channelConfig = this.channelConfig;
        int sampleRate = this.sampleRate;
        int bufferSize = this.bufferSize;
        if (sdkInt >= 29) {
            audioFormat = DefaultAudioOutput.buildAudioFormat(sampleRate, channelConfig, encoding);
            AudioAttributes playbackAttributes = buildAudioAttributes(attributesSpec, tunneling);
            // Offloaded playback is requested only when offloadMode is exactly 1; any other mode
            // builds a normal track.
            if (this.offloadMode != 1) {
                offload = false;
            }
            return AudioTrackBuilders.configure(AudioTrackBuilders.newBuilder().setAudioAttributes(playbackAttributes).setAudioFormat(audioFormat)).setBufferSizeInBytes(bufferSize).setSessionId(sessionId).setOffloadedPlayback(offload).build();
        }
        if (sdkInt >= 21) {
            audioAttributes = buildAudioAttributes(attributesSpec, tunneling);
            audioFormat = DefaultAudioOutput.buildAudioFormat(sampleRate, channelConfig, encoding);
            // The 1 passed here and in the legacy constructors is AudioTrack.MODE_STREAM.
            return new AudioTrack(audioAttributes, audioFormat, bufferSize, 1, sessionId);
        }
        // Map the usage to a legacy stream type
        int usage = attributesSpec.usage;
        // Usage 13 keeps the initial streamType of 1. Each listed usage maps to its own stream, so
        // usage 6 gives streamType 2, and any unlisted usage, including 0 and 1, falls to 3.
        if (usage != 13) {
            switch (usage) {
                case 2:
                    streamType = 0;
                    break;
                case 3:
                    streamType = 8;
                    break;
                case 4:
                    streamType = 4;
                    break;
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                    streamType = 5;
                    break;
                case 6:
                    streamType = 2;
                    break;
                default:
                    streamType = 3;
                    break;
            }
        }
        // A session id of 0 uses the constructor without a session, leaving the platform to create
        // one.
        if (sessionId == 0) {
            return new AudioTrack(streamType, sampleRate, channelConfig, encoding, bufferSize, 1);
        }
        return new AudioTrack(streamType, sampleRate, channelConfig, encoding, bufferSize, 1, sessionId);
    }

    public final AudioTrack createAudioTrack(boolean tunneling, AudioAttributesSpec attributesSpec, int sessionId) throws AudioSink.InitializationException {
        int offloadMode = this.offloadMode;
        try {
            AudioTrack audioTrack = buildAudioTrack(tunneling, attributesSpec, sessionId);
            int state = audioTrack.getState();
            // State 1 is AudioTrack.STATE_INITIALIZED; any other state means the native track
            // could not be set up.
            if (state == 1) {
                return audioTrack;
            }
            try {
                // The half-built track is released before throwing so its native resources are not
                // held. A failure while releasing is swallowed, so the InitializationException
                // carrying the state is what surfaces.
                audioTrack.release();
            } catch (Exception ignored) {
            }
            throw new AudioSink.InitializationException(state, this.sampleRate, this.channelConfig, this.bufferSize, this.format, offloadMode == 1, null);
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            // Construction errors are reported with state 0 and the original exception as cause;
            // offloadMode == 1 records whether offload was attempted.
            throw new AudioSink.InitializationException(0, this.sampleRate, this.channelConfig, this.bufferSize, this.format, offloadMode == 1, e);
        }
    }
}
