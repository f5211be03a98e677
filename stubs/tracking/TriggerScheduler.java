// Stand-in for the GMS measurement trigger registrar (its worker, queue and retry state) that merged library code in app.support.MultiRoleWrapper touches.
package tracking;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

/** Registers pending triggers one at a time on its own worker thread through the given registrar. */
public class TriggerScheduler {
    private volatile Thread workerThread;
    public final ScheduledExecutorService worker =
            Executors.newSingleThreadScheduledExecutor(r -> workerThread = new Thread(r, "measurement-worker"));
    public final ServiceHost service;
    private final Consumer<Trigger> registrar;
    private final Deque<Trigger> pending = new ArrayDeque<>();
    private final EventLogger logger = new EventLogger();
    public boolean registering;
    public int retryDelaySeconds = 1;
    public DelayedTask retryTask;

    public TriggerScheduler(ServiceHost service, Consumer<Trigger> registrar) {
        this.service = service;
        this.registrar = registrar;
    }

    public void checkOnWorker() {
        if (Thread.currentThread() != workerThread) throw new IllegalStateException("Call expected from the measurement worker");
    }

    public Deque<Trigger> pendingTriggers() {
        return pending;
    }

    public void resetTriggers() {
        pending.clear();
    }

    public EventLogger logger() {
        return logger;
    }

    /** Hands the next pending trigger to the registrar unless a registration is in flight. */
    public void registerNext() {
        checkOnWorker();
        if (registering || pending.isEmpty()) return;
        registering = true;
        registrar.accept(pending.poll());
    }
}
