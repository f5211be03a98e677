// Stand-in for androidx.emoji2 internals that app.launch.TaskDispatcher reaches: EmojiCompatInitializer.BackgroundDefaultLoader (C is its context); load runs TaskDispatcher kind 10 on a one-thread pool.
package M4;

import android.content.Context;

import app.launch.TaskDispatcher;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b1_2 {
    public final Context C;

    public b1_2(Context context) {
        this.C = context.getApplicationContext();
    }

    public void load(com.google.android.gms.internal.play_billing.E_2 callback) {
        // There is no thread factory, so threads get default priority, unlike emoji2's
        // background-priority loader thread.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
        executor.execute(new TaskDispatcher(this, callback, executor, 10));
    }
}
