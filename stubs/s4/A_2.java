// Stand-in for Play services base's main-thread check (not a dependency of this build) that app.launch.AdEventForwarder calls: throws when not on the main looper thread.
package s4;

import android.os.Looper;

public final class A_2 {
    private A_2() {}

    /** Throws IllegalStateException(message) when not on the main looper thread. */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
