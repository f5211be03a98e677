// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: its monitor logger; logValue writes to the "GAv4" log tag.
package analytics;

import android.util.Log;

public class ContextLogger {
    public void logValue(long value, String message) {
        Log.w("GAv4", message + ": " + value);
    }
}
