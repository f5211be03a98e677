// Stand-in for androidx.concurrent's CallbackToFutureAdapter.SafeFuture (package-private fields)
// that merged library code in app.screens.ResultCallback touches.
package futures;

import com.google.common.util.concurrent.SettableFuture;

public final class SafeFuture {
    public final SettableFuture<Object> delegate = SettableFuture.create();
}
