// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** Ads SDK logging. */
public final class Lc {
    private Lc() {}

    public static void b(String msg) { Log.d("Ads", msg); }

    public static void i(String msg, Throwable t) { Log.e("Ads", msg, t); }

    public static void e(String msg, Throwable t) { Log.e("Ads", msg, t); }
}
