/*
 * Follows the consent form's lifecycle for MainHolderActivity. When the form finishes loading, it
 * is shown. When the form closes or reports an error, MainHolderActivity.loadBannerAd is called
 * with the held activity and NavController. On close, the chosen status is written to
 * ConsentInformation before that banner load starts.
 */
package app.launch;

import android.util.Log;

import androidx.navigation.NavController;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormHandler extends ConsentFormListener {
    public final MainHolderActivity activity;
    public final NavController navController;

    public ConsentFormHandler(MainHolderActivity mainHolderActivity, NavController navController) {
        this.activity = mainHolderActivity;
        this.navController = navController;
    }

    @Override
    public final void onConsentFormClosed(ConsentStatus consentStatus, Boolean bool) {
        Intrinsics.checkNotNullParameter(consentStatus, "consentStatus");
        // Any status other than PERSONALIZED, including UNKNOWN, is saved as NON_PERSONALIZED.
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            ConsentInformation.getInstance(this.activity).setConsentStatus(ConsentStatus.PERSONALIZED);
        } else {
            ConsentInformation.getInstance(this.activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        }
        MainHolderActivity.loadBannerAd(this.activity, this.activity, this.navController);
    }

    @Override
    public final void onConsentFormError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorDescription");
        Log.d("sm_tag", "Requesting Consent: onConsentFormError. Error - ".concat(str));
        // An error still leads to a banner load, and the stored consent status is left unchanged.
        MainHolderActivity.loadBannerAd(this.activity, this.activity, this.navController);
    }

    @Override
    public final void onConsentFormLoaded() {
        Log.d("sm_tag", "Requesting Consent: onConsentFormLoaded");
        ConsentForm consentForm = this.activity.consentForm;
        // The activity's consentForm must be assigned before loading finishes; otherwise
        // checkNotNull throws here.
        Intrinsics.checkNotNull(consentForm);
        consentForm.show();
    }

    @Override
    public final void onConsentFormOpened() {
        Log.d("sm_tag", "Requesting Consent: onConsentFormOpened");
    }
}
