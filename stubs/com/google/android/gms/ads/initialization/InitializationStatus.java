// Stand-in for the Google Mobile Ads SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.ads.initialization;

/** Result of MobileAds.initialize; carries nothing here. */
public interface InitializationStatus {
}
