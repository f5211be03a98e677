// Stand-in for a serial executor's queue that app.playback.MessageTask reaches: runs queued tasks one after another.
package serial;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialQueue {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public SerialQueue(Executor executor) {
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
