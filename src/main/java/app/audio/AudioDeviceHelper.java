/*
 * Records a preferred output device on a DefaultAudioOutput, wrapping the AudioDeviceInfo in
 * RoutedDevice or clearing it on null, then applies it at once to the current AudioTrack when one
 * exists.
 */
package app.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioDeviceHelper {
    public static void applyPreferredDevice(AudioOutput output, Object obj) {
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) obj;
        DefaultAudioOutput defaultOutput = (DefaultAudioOutput) output;
        defaultOutput.preferredDevice = audioDeviceInfo == null ? null : new RoutedDevice(audioDeviceInfo);
        AudioTrack audioTrack = defaultOutput.audioTrack;
        if (audioTrack != null) {
            DeviceRouting.applyRoutedDevice(audioTrack, defaultOutput.preferredDevice);
        }
    }
}
