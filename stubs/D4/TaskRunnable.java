// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the runnable a scheduled task posts; when it fires on the main thread it moves to the worker, where the task's time is cleared and the task runs.
package D4;

import analytics.ScheduledTask;
import android.os.Looper;

public class TaskRunnable implements Runnable {
    public final int kind;
    public final ScheduledTask task;

    public TaskRunnable(int kind, ScheduledTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.context.worker.execute(this);
            return;
        }
        task.scheduledTime = 0;
        task.runTask();
    }
}
