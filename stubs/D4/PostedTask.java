// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the tracker work that a session-start task submits: dispatch the pending hits.
package D4;

import analytics.Tracker;

public class PostedTask implements Runnable {
    public final int kind;
    public final Tracker tracker;

    public PostedTask(int kind, Tracker tracker) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.dispatchPending();
    }
}
