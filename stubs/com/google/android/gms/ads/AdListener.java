// Stand-in for the Google Mobile Ads SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.ads;

/** Banner ad events; every method is a no-op unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
