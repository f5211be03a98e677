// Stand-in for ExoPlayer internals that the app.audio classes reach: DefaultAudioSink.Api23.setPreferredDeviceOnAudioTrack.
package app.audio;

import android.media.AudioTrack;

public final class DeviceRouting {
    public static void applyRoutedDevice(AudioTrack audioTrack, RoutedDevice device) {
        audioTrack.setPreferredDevice(device == null ? null : device.audioDeviceInfo);
    }
}
