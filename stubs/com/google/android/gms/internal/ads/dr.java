// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

/** Mediation adapter listener: C holds an L9, D an X3.y_2, E an R7_2 (any may be null). */
public class dr {
    public Object C;
    public Object D;
    public Object E;

    /** A failed load is logged. */
    public void j(LoadAdError error) {
        s4.A_2.d("#008 Must be called on the main UI thread.");
        // Only logs here; C isn't told.
        Lc.b("Adapter called onAdFailedToLoad with error " + error.getCode() + ": " + error.getMessage());
    }
}
