// Stand-in for R8 outline helpers (API 29) that app.audio.AudioTrackConfig calls: a new AudioTrack.Builder, and streaming transfer mode.
package app.compat;

import android.media.AudioTrack;

public final class AudioTrackBuilders {
    public static AudioTrack.Builder newBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder configure(AudioTrack.Builder builder) {
        return builder.setTransferMode(AudioTrack.MODE_STREAM);
    }
}
