// Stand-in for an ExoPlayer internal that app.tasks.PostedTask reaches: ListenerSet.ListenerHolder (a the listener, b the flags of pending events, c whether an iteration-finished event is due, d released).
package H3;

import com.google.android.exoplayer2.util.FlagSet;

public final class n_2 {
    public final Object a;
    public FlagSet.Builder b = new FlagSet.Builder();
    public boolean c;
    public boolean d;

    public n_2(Object listener) {
        this.a = listener;
    }
}
