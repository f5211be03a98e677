// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.internal.ads;

public class R7_2 {
}
