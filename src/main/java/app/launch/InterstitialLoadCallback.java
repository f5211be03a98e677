/*
 * Records an interstitial load on MainHolderActivity.interstitialAd: the ad on success and null on
 * failure. The field then holds an ad until FullScreenAdCallback clears it.
 */
package app.launch;

import android.util.Log;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainHolderActivity activity;

    public InterstitialLoadCallback(MainHolderActivity mainHolderActivity) {
        this.activity = mainHolderActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // A failure also drops any earlier ad still held in the field.
        this.activity.interstitialAd = null;
        Log.e("sm_tag", "onAdFailedToLoad 2 ");
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "interstitialAd");
        this.activity.interstitialAd = ad;
        Log.e("sm_tag", "onAdLoad 3 ");
    }
}
