// Stand-in for the Google Mobile Ads SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
