// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

/** Ad loader that reports load failures. */
public class zl {
    /** The error's message text. */
    public static String i4(LoadAdError error) {
        return error.getMessage();
    }

    /** A failed load is logged with the context it belongs to. */
    public void j4(String message, String context) {
        Lc.b("Failed to load ad (" + context + "): " + message);
    }
}
