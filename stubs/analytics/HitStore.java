// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the tracker's hit store; hits older than 30 days are stale.
package analytics;

import java.util.ArrayList;
import java.util.List;

public class HitStore {
    public final List<Hit> hits = new ArrayList<>();
    public final w4.Clock clock;

    public HitStore(w4.Clock clock) {
        this.clock = clock;
    }

    public void deleteStaleHits() {
        long cutoff = clock.currentTimeMillis() - 2592000000L;
        hits.removeIf(hit -> hit.time < cutoff);
    }
}
