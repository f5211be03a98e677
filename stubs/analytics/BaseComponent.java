// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the base of its service components (initialized once, before use).
package analytics;

import android.util.Log;

public abstract class BaseComponent {
    public final Object context;
    private boolean initialized;

    public BaseComponent(ComponentContext context) {
        this.context = context;
    }

    public abstract void onInitialize();

    public void initialize() {
        onInitialize();
        initialized = true;
    }

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void log(String message) {
        Log.i("GAv4", message);
    }

    public Analytics getAnalytics() {
        return ((ComponentContext) context).analytics;
    }
}
