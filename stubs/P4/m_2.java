// Stand-in for play-services-tasks (not a dependency of this build) under the name app.launch.TaskDispatcher uses: Task, completed once by its TaskCompletionSource (P4.g_2).
package P4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class m_2 {
    private final List<Runnable> onComplete = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() { return complete; }
    public synchronized boolean isSuccessful() { return complete && exception == null; }
    /**
     * Gives the stored result even when the task is pending or failed, where a play-services Task
     * throws instead.
     */
    public synchronized Object getResult() { return result; }
    public synchronized Exception getException() { return exception; }

    /** continueWith(executor, continuation): once this task completes, the continuation runs on executor. */
    public m_2 d(Executor executor, J5.A_2 continuation) {
        m_2 next = new m_2();
        Runnable run = () -> executor.execute(() -> {
            try {
                next.complete(continuation.then(this), null);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        synchronized (this) {
            if (!complete) {
                onComplete.add(run);
                return next;
            }
        }
        run.run();
        return next;
    }

    /** Completes the task unless it already is; returns whether this call completed it. */
    boolean complete(Object value, Exception error) {
        List<Runnable> waiting;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = error;
            waiting = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable r : waiting) r.run();
        return true;
    }
}
