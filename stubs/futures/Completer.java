// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer (package-private fields)
// that merged library code in app.screens.ResultCallback touches.
package futures;

import com.google.common.util.concurrent.SettableFuture;

public final class Completer {
    public Object tag;
    public SafeFuture future;
    public SettableFuture<Void> cancellationFuture;
    public boolean attemptedSetting;

    /** Completes the future with the value; the references are dropped once that worked. */
    public boolean set(Object value) {
        attemptedSetting = true;
        SafeFuture target = future;
        boolean done = target != null && target.delegate.set(value);
        if (done) {
            tag = null;
            future = null;
            cancellationFuture = null;
        }
        return done;
    }
}
