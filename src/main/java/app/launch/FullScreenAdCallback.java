/*
 * Handles display events of an interstitial shown by MainHolderActivity. On dismissal or on a
 * failure to show, it clears the activity's interstitialAd and then runs onDismiss, so onDismiss
 * runs whether or not the ad was seen.
 */
package app.launch;

import android.util.Log;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final MainHolderActivity activity;
    public final Function0 onDismiss;

    public FullScreenAdCallback(MainHolderActivity mainHolderActivity, Function0 function0) {
        this.activity = mainHolderActivity;
        this.onDismiss = function0;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The field is cleared before onDismiss runs, so code inside onDismiss already finds
        // interstitialAd null.
        this.activity.interstitialAd = null;
        this.onDismiss.invoke();
        Log.e("sm_tag", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.activity.interstitialAd = null;
        this.onDismiss.invoke();
        Log.e("sm_tag", "onAdFailedToShowFullScreenContent");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Showing leaves interstitialAd set; only dismissal or failure clears it.
        Log.e("sm_tag", "onAdShowedFullScreenContent");
    }
}
