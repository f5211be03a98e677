// Stand-in for ExoPlayer internals that the app.audio classes reach: MediaCodecAudioRenderer's wakeup listener field.
package app.audio;

import app.player.WakeupListener;

public class AudioRenderer {
    public WakeupListener wakeupListener;
}
