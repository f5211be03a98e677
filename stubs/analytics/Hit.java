// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: one hit: its parameters, time and whether the hit source is overridden.
package analytics;

import java.util.Map;

public class Hit {
    public final Map<String, String> payload;
    public final long time;
    public final boolean useOverride;

    public Hit(Map<String, String> payload, long time, boolean useOverride) {
        this.payload = payload;
        this.time = time;
        this.useOverride = useOverride;
    }

    @Override
    public String toString() {
        return "Hit{time=" + time + ", payload=" + payload + "}";
    }
}
