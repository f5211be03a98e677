// Stand-in for ExoPlayer internals that app.launch.TaskDispatcher reaches (ExoPlayerImpl.ComponentListener: s is its player).
package M2;

public final class C_2 {
    public final F_2 s;

    public C_2(F_2 player) {
        this.s = player;
    }
}
