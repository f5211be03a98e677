// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the base of its logger components; log writes to the "GAv4" log tag.
package analytics;

import android.util.Log;

public abstract class AnalyticsComponent {
    public final AnalyticsContext context;

    public AnalyticsComponent(AnalyticsContext context) {
        this.context = context;
    }

    public void registerInstance() {
    }

    public void log(String value, String message) {
        Log.w("GAv4", message + ": " + value);
    }
}
