package app.launch;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.zaldeno.screen_mirroring.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.internal.ads.Gi;

import kotlin.jvm.internal.Intrinsics;

import app.support.MultiRoleWrapper;

/**
 * On each destination change it hides the home layout for nav_home. For any unlisted destination
 * it shows the layout and loads an interstitial if none is held.
 */
public final class NavigationListener implements y0.n_2 {
    public final MainHolderActivity activity;

    public NavigationListener(MainHolderActivity mainHolderActivity) {
        this.activity = mainHolderActivity;
    }

    @Override
    public final void a(y0.B_2 controller, y0.x_2 destination, Bundle bundle) {
        EventBus eventBus = MainHolderActivity.sharedHelper;
        MainHolderActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // The media, more and webView destinations only log, leaving the layout visibility as it
        // was.
        switch (destination.I) {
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
                MultiRoleWrapper wrapper = activity.binding;
                if (wrapper != null) {
                    RelativeLayout homeLayout = (RelativeLayout) ((MultiRoleWrapper) ((Gi) wrapper.primary).C).secondary;
                    Intrinsics.checkNotNullExpressionValue(homeLayout, "binding.appBarMainHolder…entInclude.relativeLayout");
                    // 8 is View.GONE.
                    homeLayout.setVisibility(8);
                    Log.i("sm_tag", "Dest: nav_home");
                    return;
                }
                // binding is lateinit, so a navigation event before it is assigned throws here.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case R.id.webView /* 2131428366 */:
                Log.i("sm_tag", "Dest: webView");
                return;
            default:
                Log.i("sm_tag", "else");
                MultiRoleWrapper wrapper2 = activity.binding;
                if (wrapper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RelativeLayout otherLayout = (RelativeLayout) ((MultiRoleWrapper) ((Gi) wrapper2.primary).C).secondary;
                Intrinsics.checkNotNullExpressionValue(otherLayout, "binding.appBarMainHolder…entInclude.relativeLayout");
                // 0 is View.VISIBLE.
                otherLayout.setVisibility(0);
                // An already loaded interstitial is kept, so no second load is started.
                if (activity.interstitialAd != null) {
                    return;
                }
                L3.e_2 adRequest;
                // The npa=1 extra, which asks for non-personalized ads, is sent only when the
                // first check holds and consent status is not PERSONALIZED.
                if (!ConsentInformation.e(activity).g() || ConsentInformation.e(activity).b() == ConsentStatus.PERSONALIZED) {
                    i6.c_2 builder = new i6.c_2(10);
                    adRequest = new L3.e_2(builder);
                } else {
                    Bundle extrasBundle = new Bundle();
                    extrasBundle.putString("npa", "1");
                    i6.c_2 extras = new i6.c_2(10);
                    extras.o(extrasBundle);
                    adRequest = new L3.e_2(extras);
                }
                W3.a_2.a(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialLoadCallback(activity));
                return;
        }
    }
}
