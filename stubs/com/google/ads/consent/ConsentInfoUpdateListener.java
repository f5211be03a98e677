// Stand-in for the (legacy) Google consent SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);
    void onFailedToUpdateConsentInfo(String errorDescription);
}
