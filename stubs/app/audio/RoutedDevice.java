// Stand-in for ExoPlayer internals that the app.audio classes reach: DefaultAudioSink's private AudioDeviceInfoApi23 (the preferred output device).
package app.audio;

import android.media.AudioDeviceInfo;

public class RoutedDevice {
    public final AudioDeviceInfo audioDeviceInfo;

    public RoutedDevice(AudioDeviceInfo audioDeviceInfo) {
        this.audioDeviceInfo = audioDeviceInfo;
    }
}
