// Stand-in for ExoPlayer internals that app.launch.TaskDispatcher reaches (MediaPeriodQueue: c is its analytics collector).
package M2;

public final class i0_2 {
    public final N2.d_2 c;

    public i0_2(N2.d_2 analyticsCollector) {
        this.c = analyticsCollector;
    }
}
