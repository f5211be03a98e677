// Stand-in for ExoPlayer internals that the app.audio classes reach: the owner of DefaultAudioSink.StreamEventCallbackV29 (its sink field).
package app.billing;

public class FentenoLauncher {
    public final Object sink;

    public FentenoLauncher(Object sink) {
        this.sink = sink;
    }
}
