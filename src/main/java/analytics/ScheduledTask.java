/*
 * Runs one of three owner-specific jobs on a handler bound to the app's main looper, and schedules
 * that job after a delay. The owner is cast according to the task type, so types 0 and 1 need a
 * Tracker owner and any other type needs a ServiceConnector. All instances share one lazily
 * created handler.
 */
package analytics;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;

import D4.PostedTask;
import D4.TaskRunnable;
import E4.LooperHandler;
import g4.ThreadChecks;
import s4.Checks;

public final class ScheduledTask {
  public final TaskRunnable runnable;
  /**
   * Zero while nothing is pending; otherwise the wall-clock time at which the post was attempted,
   * not the time it will run.
   */
  public volatile long scheduledTime;
  public final ComponentContext context;
  /**
   * Shared by every instance and built once in getHandler; volatile so that the unlocked null
   * check sees a fully assigned handler.
   */
  public static volatile LooperHandler handler;
  public final BaseComponent owner;
  public final int taskType;

  public ScheduledTask(BaseComponent owner, ComponentContext context, int taskType) {
    this.taskType = taskType;
    this.owner = owner;

    Checks.checkNotNull(context);
    this.context = context;
    runnable = new TaskRunnable(5, this);
  }

  // Task type 0 submits the tracker's pending work, 1 deletes stale hits, any other disconnects an idle service.
  public final void runTask() {
    switch(taskType) {
      case 0:
        Tracker startSessionTracker = (Tracker) owner;
        startSessionTracker.submit(new PostedTask(8, startSessionTracker), startSessionTracker.pending);
        break;
      case 1:
        Tracker cleanupTracker = (Tracker) owner;
        try {
          cleanupTracker.hitStore.deleteStaleHits();
          cleanupTracker.dispatchPending();
        } catch (SQLiteException e) {
            cleanupTracker.logError(e, "Failed to delete stale hits");
        }
        ScheduledTask cleanupTask = cleanupTracker.cleanupTask;
        // The reschedule sits outside the try, so the daily cleanup keeps repeating even when
        // deleting stale hits fails (86400000 ms is 24 × 60 × 60 × 1000).
        long cleanupInterval = 86400000L; // one day
        cleanupTask.schedule(cleanupInterval);
        break;
      default:
        ThreadChecks.verifyThread();
        ServiceConnector sc = (ServiceConnector) owner;
        // Acts only while still bound, so a connector that is already disconnected is left alone.
        if (sc.isConnected()) {
          sc.log("Inactivity, disconnecting from device AnalyticsService");
          sc.disconnect();
          break;
        }
    }
  }

  public final void schedule(long delay) {
    scheduledTime = 0;
    // Removing the earlier post first means a repeated call replaces the pending run instead of
    // adding a second one, and a negative delay only cancels.
    getHandler().removeCallbacks(runnable);
    if (delay >= 0) {
      scheduledTime = System.currentTimeMillis();
      // postDelayed returns false when the runnable cannot be queued; the delay is logged and
      // scheduledTime stays set.
      if (!getHandler().postDelayed(runnable, delay)) {
        ContextLogger logger = (ContextLogger) context.logger;
        ComponentContext.requireInitialized(logger);
        logger.logValue(delay, "Failed to schedule delayed post. time");
      }
    }
  }

  public final Handler getHandler() {
    if (handler != null) {
      return handler;
    }

    // The class lock ensures that only one handler is built even if several threads miss the first
    // null check together.
    synchronized (ScheduledTask.class) {
      if (handler == null) {
        LooperHandler handler_ = new LooperHandler(((Context) context.appContext).getMainLooper(), 2, false);
        Looper.getMainLooper();
        handler = handler_;
      }
      return handler;
    }
  }
}
