// Stand-in for ExoPlayer internals that the app.audio classes reach: MediaCodecAudioRenderer.AudioSinkListener (its renderer).
package app.listeners;

public class AudioSinkListener {
    public final Object renderer;

    public AudioSinkListener(Object renderer) {
        this.renderer = renderer;
    }
}
