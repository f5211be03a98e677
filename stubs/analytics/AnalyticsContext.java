// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the context a component is created with.
package analytics;

import android.content.Context;

public class AnalyticsContext {
    public final Context appContext;

    public AnalyticsContext(Context appContext) {
        this.appContext = appContext;
    }
}
