// Stand-in for the Play services base Handler subclass that analytics.ScheduledTask creates: a Handler on the given looper.
package E4;

import android.os.Looper;

public class LooperHandler extends android.os.Handler {
    public final int kind;
    public final boolean async;

    public LooperHandler(Looper looper, int kind, boolean async) {
        super(looper);
        this.kind = kind;
        this.async = async;
    }
}
