/*
 * Keeps the binding to the device analytics service and forwards hits to it, each step guarded by
 * ThreadChecks.verifyThread. Each successful send restarts a type-2 ScheduledTask, whose runTask
 * disconnects the service if it is still bound, so an idle binding is released after the timeout.
 * The service field is the only connection state: null means unbound, and disconnect logs through
 * the tracker when it clears the field.
 */
package analytics;

import android.content.Context;
import android.os.RemoteException;

import g4.ThreadChecks;
import s4.Checks;
import v4.ServiceBinder;
import w4.Clock;

import java.util.Collections;
import java.util.List;

public final class ServiceConnector extends BaseComponent {
  public AnalyticsServiceProxy service;
  public final ScheduledTask inactivityTask;
  public final ServiceManager serviceManager;

  public ServiceConnector(ComponentContext context) {
    super(context);
    serviceManager = new ServiceManager((Clock) context.clock, 0);
    connectionCallback = new ConnectionCallback(0, this);
    inactivityTask = new ScheduledTask(this, context, 2);
  }

  public final ConnectionCallback connectionCallback;

  @Override
  public final void onInitialize() {}

  /** Unbinds from the device AnalyticsService and drops the bound service. */
  public final void disconnect() {
    ThreadChecks.verifyThread();
    ensureInitialized();
    try {
      // Unbinding is attempted before the null check, so a call made while already unbound still
      // reaches the binder.
      ServiceBinder.getInstance()
          .unbind((Context) ((ComponentContext) context).appContext, connectionCallback);
    } catch (IllegalStateException | IllegalArgumentException e) {
      // Unbinding failures are ignored.
    }
    // The log line is written only on an actual change from bound to unbound, so repeated
    // disconnects log once.
    if (service != null) {
      service = null;
      Analytics analytics = getAnalytics();
      analytics.ensureInitialized();
      ThreadChecks.verifyThread();
      ThreadChecks.verifyThread();
      Tracker tracker = (Tracker) analytics.tracker;
      tracker.ensureInitialized();
      tracker.log("Service disconnected");
    }
  }

  /** Returns whether a service is currently bound. */
  public final boolean isConnected() {
    ThreadChecks.verifyThread();
    ensureInitialized();
    return service != null;
  }

  /** Sends a hit to the bound service; returns false when none is bound or the call fails. */
  public final boolean sendHit(Hit hit) {
    Checks.checkNotNull(hit);
    ThreadChecks.verifyThread();
    ensureInitialized();
    // Reading the field once into a local makes the remote call use the same proxy that passed the
    // null check.
    final AnalyticsServiceProxy remoteService = service;
    if (remoteService == null) {
      return false;
    } else {
      String hitSource = hit.useOverride ?
          Config.HIT_SOURCE_OVERRIDE.get() :
          Config.HIT_SOURCE_DEFAULT.get() ;
      // The fourth argument sent with every hit is an empty list.
      List list = Collections.emptyList();
      try {
        remoteService.sendHitData(
            hit.payload,
            hit.time,
            hitSource,
            list);
      } catch (final RemoteException e) {
        // A failed remote call returns false without restarting the inactivity timer.
        log("Failed to send hits to AnalyticsService");
        return false;
      }
    }
    // Only a successful send reaches here, which pushes the disconnect back by the full
    // INACTIVITY_TIMEOUT.
    scheduleInactivityTimeout();
    return true;
  }

  // Restarts the timer after which an idle service gets disconnected.
  public final void scheduleInactivityTimeout() {
    serviceManager.reset();
    // A negative configured timeout would make schedule only cancel the pending task, so the
    // service would then never be disconnected for inactivity.
    long delay = Config.INACTIVITY_TIMEOUT.get();
    inactivityTask.schedule(delay);
  }
}
