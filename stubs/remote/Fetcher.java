// Stand-in for Crashlytics' CrashlyticsController (its report lists and background worker) that merged library code in app.support.MultiRoleWrapper touches.
package remote;

import async.Promise;
import async.PromiseSource;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fetcher {
    public final Queue queue = new Queue();
    public final List<Object> unsentReports = new ArrayList<>();
    public final List<Object> sentReports = new ArrayList<>();

    /** The background worker: runs steps one at a time, in the order they were queued. */
    public static class Queue {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public Promise enqueue(FlagStep step) {
            PromiseSource source = new PromiseSource();
            executor.execute(() -> {
                try {
                    source.setResult(step.call());
                } catch (Exception e) {
                    source.setException(e);
                }
            });
            return source.promise;
        }
    }
}
