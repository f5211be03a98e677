// Stand-in for the Google Mobile Ads SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.ads.mediation.admob;

/** Only its class literal is used, as the key of the AdMob extras bundle. */
public class AdMobAdapter {
}
