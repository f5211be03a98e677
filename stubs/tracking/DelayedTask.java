// Stand-in for the GMS measurement delayed runnable (trigger registration retry) that merged library code in app.support.MultiRoleWrapper touches.
package tracking;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Retries trigger registration on the scheduler's worker after a delay; a new schedule replaces a pending one. */
public class DelayedTask implements Runnable {
    private final TriggerScheduler scheduler;
    private ScheduledFuture<?> pendingRun;

    public DelayedTask(TriggerScheduler scheduler, ServiceHost host, int kind) {
        this.scheduler = scheduler;
    }

    public synchronized void schedule(long delayMs) {
        if (pendingRun != null) pendingRun.cancel(false);
        pendingRun = scheduler.worker.schedule(this, delayMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        scheduler.registerNext();
    }
}
