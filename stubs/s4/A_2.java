// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package s4;

import android.os.Looper;

public final class A_2 {
    private A_2() {}

    /** Throws IllegalStateException(message) when not on the main looper thread. */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
