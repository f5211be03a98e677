/*
 * Executor that posts each task to the wrapped Handler, so tasks run on that handler's thread in
 * posting order and never inline.
 */
package app.audio;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler h;

    public HandlerExecutor(Handler handler) {
        this.h = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.h.post(runnable);
    }
}
