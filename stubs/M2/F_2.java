// Stand-in for ExoPlayer internals that app.launch.TaskDispatcher reaches (ExoPlayerImpl: S is its analytics collector).
package M2;

public final class F_2 {
    public final N2.d_2 S;

    public F_2(N2.d_2 analyticsCollector) {
        this.S = analyticsCollector;
    }
}
