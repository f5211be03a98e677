// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the idle timer of the service connection (restarted with reset()).
package analytics;

import w4.Clock;

public class ServiceManager {
    public final Clock clock;
    public final int kind;
    public long startTime;

    public ServiceManager(Clock clock, int kind) {
        this.clock = clock;
        this.kind = kind;
    }

    public void reset() {
        startTime = clock.elapsedRealtime();
    }
}
