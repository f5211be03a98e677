// Stand-in for ExoPlayer internals that the app.audio classes reach: the owner of DefaultAudioSink.StreamEventCallbackV29 (its sink field).
package app.audio;

public class AudioSinkHolder {
    public final Object sink;

    public AudioSinkHolder(Object sink) {
        this.sink = sink;
    }
}
