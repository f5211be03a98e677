// Stand-in for androidx.emoji2 internals that app.launch.TaskDispatcher reaches: BackgroundDefaultLoader's loader callback, which reports to the caller's callback and then shuts the pool down.
package l0;

import com.google.android.gms.internal.play_billing.E_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class j {
    private final E_2 callback;
    private final ThreadPoolExecutor executor;

    public j(E_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void a() {
        try { callback.q(); } finally { executor.shutdown(); }
    }

    public void b(Throwable throwable) {
        try { callback.r(throwable); } finally { executor.shutdown(); }
    }
}
