// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: its worker-thread check (work must not run on the main thread).
package g4;

import android.os.Looper;

public final class ThreadChecks {
    public static void verifyThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
