package app.launch;

import android.util.Log;

import com.zaldeno.screen_mirroring.MainHolderActivity;

/**
 * Holds the loaded interstitial on the activity and clears it when loading fails.
 */
public final class InterstitialLoadCallback extends W3.b_2 {
    public final MainHolderActivity activity;

    public InterstitialLoadCallback(MainHolderActivity mainHolderActivity) {
        this.activity = mainHolderActivity;
    }

    @Override
    public final void b(L3.j error) {
        this.activity.interstitialAd = null;
        Log.e("sm_tag", "onAdFailedToLoad 2 ");
    }

    @Override
    public final void d(Object obj) {
        W3.a_2 ad = (W3.a_2) obj;
        b7.i_2.f(ad, "interstitialAd");
        this.activity.interstitialAd = ad;
        Log.e("sm_tag", "onAdLoad 3 ");
    }
}
