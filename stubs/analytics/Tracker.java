// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the tracker that stores hits, runs work on its worker and dispatches pending hits.
package analytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Tracker extends BaseComponent {
    public final Executor worker;
    public final HitStore hitStore;
    public final List<Hit> dispatched = new ArrayList<>();
    public final Object pending = new Object();
    public ScheduledTask cleanupTask;

    public Tracker(ComponentContext context, Executor worker, HitStore hitStore) {
        super(context);
        this.worker = worker;
        this.hitStore = hitStore;
    }

    @Override
    public void onInitialize() {
    }

    public void submit(Runnable work, Object marker) {
        worker.execute(work);
    }

    public void dispatchPending() {
        dispatched.addAll(hitStore.hits);
        hitStore.hits.clear();
    }

    public void logError(Throwable error, String message) {
        Log.e("GAv4", message, error);
    }
}
