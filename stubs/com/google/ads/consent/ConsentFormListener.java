// Stand-in for the (legacy) Google consent SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.ads.consent;

/** Consent form events; every method is a no-op unless overridden. */
public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {}
    public void onConsentFormOpened() {}
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {}
    public void onConsentFormError(String reason) {}
}
