/*
 * Handles each navigation destination change for MainHolderActivity. The media casting, media
 * preview, more and web view destinations only log. The home destination hides the content layout.
 * Any other destination shows that layout and may start an interstitial ad load. The ad request
 * follows consent: it is personalized outside the EEA or with personalized consent, and otherwise
 * marked non-personalized. The load result goes to an InterstitialLoadCallback for the same
 * activity.
 */
package app.launch;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.zaldeno.screen_mirroring.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.Gi;
import com.zaldeno.screen_mirroring.databinding.ActivityMainHolderBinding;

import kotlin.jvm.internal.Intrinsics;

import app.support.MultiRoleWrapper;


public final class NavigationListener implements NavController.OnDestinationChangedListener {
    public final MainHolderActivity activity;

    public NavigationListener(MainHolderActivity mainHolderActivity) {
        this.activity = mainHolderActivity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        MainHolderActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        switch (destination.getId()) {
            case R.id.fragment_media_casting /* 2131427734 */:
                Log.i("sm_tag", "Dest fragmentMediaCasting");
                return;
            case R.id.fragment_media_preview /* 2131427736 */:
                Log.i("sm_tag", "Dest: fragmentMediaPreview");
                return;
            case R.id.fragment_more /* 2131427737 */:
                Log.i("sm_tag", "Dest: fragmentMore");
                return;
            case R.id.nav_home /* 2131428037 */:
                // binding is a late-initialised field; if it is still null,
                // UninitializedPropertyAccessException is thrown before any view is touched, and
                // the throw null after it is never reached.
                ActivityMainHolderBinding wrapper = activity.binding;
                if (wrapper != null) {
                    RelativeLayout homeLayout = wrapper.appBarMainHolder.contentInclude.relativeLayout;
                    Intrinsics.checkNotNullExpressionValue(homeLayout, "binding.appBarMainHolder…entInclude.relativeLayout");
                    // GONE also frees the layout's space, unlike INVISIBLE.
                    homeLayout.setVisibility(View.GONE);
                    Log.i("sm_tag", "Dest: nav_home");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case R.id.webView /* 2131428366 */:
                Log.i("sm_tag", "Dest: webView");
                return;
            // Any destination id not matched above lands here.
            default:
                Log.i("sm_tag", "else");
                ActivityMainHolderBinding wrapper2 = activity.binding;
                if (wrapper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RelativeLayout otherLayout = wrapper2.appBarMainHolder.contentInclude.relativeLayout;
                Intrinsics.checkNotNullExpressionValue(otherLayout, "binding.appBarMainHolder…entInclude.relativeLayout");
                otherLayout.setVisibility(View.VISIBLE);
                // If an ad is already held, no new load starts; while none is held, every
                // navigation to an unlisted destination starts another load.
                if (activity.interstitialAd != null) {
                    return;
                }
                AdRequest adRequest;
                // Worked cases: outside the EEA, consent is not checked and a plain request is
                // built. In or possibly in the EEA, PERSONALIZED consent also gives a plain
                // request, while any other status takes the npa branch.
                if (!ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown() || ConsentInformation.getInstance(activity).getConsentStatus() == ConsentStatus.PERSONALIZED) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adRequest = builder.build();
                } else {
                    Bundle extrasBundle = new Bundle();
                    // Setting npa to "1" in the AdMob adapter extras asks for non-personalized
                    // ads.
                    extrasBundle.putString("npa", "1");
                    AdRequest.Builder extras = new AdRequest.Builder();
                    extras.addNetworkExtrasBundle(AdMobAdapter.class, extrasBundle);
                    adRequest = extras.build();
                }
                // Loading is asynchronous: this method returns at once, and the callback later
                // receives the loaded ad or the error.
                InterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialLoadCallback(activity));
                return;
        }
    }
}
