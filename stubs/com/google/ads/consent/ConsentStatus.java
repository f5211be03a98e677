// Stand-in for the (legacy) Google consent SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
