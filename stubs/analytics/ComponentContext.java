// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the shared context of its components (app context, clock, logger, worker thread, analytics).
package analytics;

import android.content.Context;
import java.util.concurrent.Executor;
import w4.Clock;

public class ComponentContext {
    public final Object appContext;
    public final Object clock;
    public final Object logger;
    public final Executor worker;
    public Analytics analytics;

    public ComponentContext(Context appContext, Clock clock, Executor worker) {
        this.appContext = appContext;
        this.clock = clock;
        this.worker = worker;
        this.logger = new ContextLogger();
    }

    public static void requireInitialized(ContextLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Analytics service not created/initialized");
        }
    }
}
