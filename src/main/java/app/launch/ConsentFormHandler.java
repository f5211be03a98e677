package app.launch;

import android.util.Log;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentFormHandler extends ConsentFormListener {
    public final MainHolderActivity activity;
    public final y0.B_2 setupHandler;

    public ConsentFormHandler(MainHolderActivity mainHolderActivity, y0.B_2 setupHandler) {
        this.activity = mainHolderActivity;
        this.setupHandler = setupHandler;
    }

    @Override
    public final void a(ConsentStatus consentStatus, Boolean bool) {
        b7.i_2.f(consentStatus, "consentStatus");
        String str = "programmatic";
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            ConsentInformation.e(this.activity).l(ConsentStatus.PERSONALIZED, str);
        } else {
            ConsentInformation.e(this.activity).l(ConsentStatus.NON_PERSONALIZED, str);
        }
        // The banner loads after the form closes and also after a form error, so ads go ahead
        // whichever way consent ends.
        MainHolderActivity.loadBannerAd(this.activity, this.activity, this.setupHandler);
    }

    @Override
    public final void b(String str) {
        b7.i_2.f(str, "errorDescription");
        Log.d("sm_tag", "Requesting Consent: onConsentFormError. Error - ".concat(str));
        MainHolderActivity.loadBannerAd(this.activity, this.activity, this.setupHandler);
    }

    @Override
    public final void c() {
        Log.d("sm_tag", "Requesting Consent: onConsentFormLoaded");
        ConsentForm consentForm = this.activity.consentForm;
        // consentForm must already be set on the activity by the time the form reports it has
        // loaded.
        b7.i_2.c(consentForm);
        consentForm.h();
    }

    @Override
    public final void d() {
        Log.d("sm_tag", "Requesting Consent: onConsentFormOpened");
    }
}
