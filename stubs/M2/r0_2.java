// Stand-in for ExoPlayer internals that app.launch.TaskDispatcher reaches and app.tasks.PostedTask reach (MediaSourceList: i is its event listener, the analytics collector).
package M2;

public final class r0_2 {
    public final Object i;

    public r0_2(Object eventListener) {
        this.i = eventListener;
    }
}
