// Stand-in for ExoPlayer internals that the app.audio classes reach: DefaultAudioSink's private fields (current track, preferred device, listener, playing) and its AudioFormat helper.
package app.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;
import app.listeners.AudioSinkListener;

public class DefaultAudioOutput implements AudioOutput {
    public AudioTrack audioTrack;
    public RoutedDevice preferredDevice;
    public AudioSinkListener listener;
    public boolean playing;

    public static AudioFormat buildAudioFormat(int sampleRate, int channelConfig, int encoding) {
        return new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelConfig).setEncoding(encoding).build();
    }
}
