/*
 * Passes ad SDK events on to one of three receivers, picked by kind, which is set once in the
 * constructor. Kind 0 shows or hides the banner container of MainHolderActivity. On a load failure
 * it hides the container. On a load it hides the container when the NavController's current
 * destination is R.id.ad, and shows it otherwise. Kind 1 forwards click, close, impression, open
 * and failure events to the dr target, reading that target's C, D and E fields. Kind 2 reacts only
 * to load failure: it turns the error into a message with zl.i4 and passes it, with the stored
 * string, to the zl target's j4. An event with no case for the current kind returns without
 * effect.
 */
package app.launch;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.zaldeno.screen_mirroring.R;
import com.zaldeno.screen_mirroring.databinding.ActivityMainHolderBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.Gi;
import com.google.android.gms.internal.ads.L9;
import com.google.android.gms.internal.ads.Lc;
import com.google.android.gms.internal.ads.R7_2;
import com.google.android.gms.internal.ads.dr;
import com.google.android.gms.internal.ads.zl;

import app.support.MultiRoleWrapper;

import kotlin.jvm.internal.Intrinsics;

// kind selects the role: 0 = main activity banner, 1 = mediation adapter listener, 2 = loader callback
public final class AdEventForwarder extends AdListener {
    /**
     * Every callback checks this value, so a forwarder keeps one role for its whole life.
     */
    public final int kind;
    /**
     * Holds a NavController for kind 0, a dr for kind 1 and a zl for kind 2. Each callback casts
     * it anew, so a mismatched object only fails, with ClassCastException, when an event arrives.
     */
    public final Object target;
    /**
     * Holds a MainHolderActivity for kind 0 and the string handed to j4 for kind 2. Kind 1 never
     * reads it.
     */
    public final Object context;

    /**
     * Builds the kind-2 forwarder. str is kept as context and is passed back to owner.j4 with each
     * load-failure message.
     */
    public AdEventForwarder(zl owner, String str) {
        this.kind = 2;
        this.context = str;
        this.target = owner;
    }

    private final void clearState() {
    }

    @Override // AdListener
    public void onAdClicked() {
        int i = this.kind;
        switch (i) {
            // When E is null, the click is forwarded only if D is present and its q flag is true.
            // When E is set, the D checks are skipped.
            case 1:
                dr adListener = (dr) this.target;
                adListener.getClass();
                s4.A_2.d("#008 Must be called on the main UI thread.");
                X3.y_2 mapper = (X3.y_2) adListener.D;
                if (((R7_2) adListener.E) == null) {
                    if (mapper == null) {
                        Lc.i("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!mapper.q) {
                        Lc.b("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                        return;
                    }
                }
                Lc.b("Adapter called onAdClicked.");
                // A RemoteException from C.b() is caught and passed to Lc.i, so the callback still
                // returns normally.
                try {
                    ((L9) adListener.C).b();
                    return;
                } catch (RemoteException e) {
                    Lc.i("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override // AdListener
    public void onAdClosed() {
        switch (this.kind) {
            // Unlike click and impression, close is forwarded without the E and D gate.
            case 1:
                dr adListener = (dr) this.target;
                adListener.getClass();
                s4.A_2.d("#008 Must be called on the main UI thread.");
                Lc.b("Adapter called onAdClosed.");
                // As in the other kind-1 callbacks, the RemoteException from C.c() is caught here.
                try {
                    ((L9) adListener.C).c();
                    return;
                } catch (RemoteException e) {
                    Lc.i("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override // AdListener
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.kind) {
            // A binding that is not yet set raises Kotlin's uninitialized-property exception
            // rather than a NullPointerException. That call always throws, so the throw null after
            // it is never reached.
            case 0: {
                ActivityMainHolderBinding binding = ((MainHolderActivity) this.context).binding;
                if (binding != null) {
                    RelativeLayout relativeLayout = binding.appBarMainHolder.contentInclude.relativeLayout;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.appBarMainHolder…entInclude.relativeLayout");
                    relativeLayout.setVisibility(View.GONE);
                    Log.d("sm_tag", "Ad failed ".concat(String.valueOf(error.getMessage())));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The LoadAdError is passed to the target's j unchanged.
            case 1:
                ((dr) this.target).j(error);
                return;
            // The default branch covers kind 2 and any other value not listed above: zl.i4 formats
            // the error, and j4 receives it together with the context string.
            default: {
                String message = zl.i4(error);
                ((zl) this.target).j4(message, (String) this.context);
                return;
            }
        }
    }

    @Override // AdListener
    public void onAdImpression() {
        switch (this.kind) {
            case 1:
                dr adListener = (dr) this.target;
                adListener.getClass();
                s4.A_2.d("#008 Must be called on the main UI thread.");
                X3.y_2 mapper = (X3.y_2) adListener.D;
                // The gate is the same as for onAdClicked, but it checks D's p flag instead of q.
                if (((R7_2) adListener.E) == null) {
                    if (mapper == null) {
                        Lc.i("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!mapper.p) {
                        Lc.b("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                        return;
                    }
                }
                Lc.b("Adapter called onAdImpression.");
                try {
                    ((L9) adListener.C).t();
                    return;
                } catch (RemoteException e) {
                    Lc.i("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override // AdListener
    public void onAdLoaded() {
        int i = this.kind;
        // Only kind 0 reacts to a successful load. Kinds 1 and 2 ignore it.
        if (i != 0) {
            return;
        }
        NavDestination destination = ((NavController) this.target).getCurrentDestination();
        // A null current destination is treated like any screen other than R.id.ad, so the
        // container becomes VISIBLE.
        if (destination == null || destination.getId() != R.id.ad) {
            Log.e("sm_tag", "Dont show ad");
            ActivityMainHolderBinding binding = ((MainHolderActivity) this.context).binding;
            if (binding != null) {
                RelativeLayout relativeLayout = binding.appBarMainHolder.contentInclude.relativeLayout;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.appBarMainHolder…entInclude.relativeLayout");
                relativeLayout.setVisibility(View.VISIBLE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // On the R.id.ad destination the container is hidden, which is the same visibility a load
        // failure gives.
        Log.e("sm_tag", "Show ad");
        ActivityMainHolderBinding binding2 = ((MainHolderActivity) this.context).binding;
        if (binding2 != null) {
            RelativeLayout relativeLayout2 = binding2.appBarMainHolder.contentInclude.relativeLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.appBarMainHolder…entInclude.relativeLayout");
            relativeLayout2.setVisibility(View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // AdListener
    public void onAdOpened() {
        switch (this.kind) {
            // Open is forwarded unconditionally through C.p(), and any RemoteException is caught.
            case 1:
                dr adListener = (dr) this.target;
                adListener.getClass();
                s4.A_2.d("#008 Must be called on the main UI thread.");
                Lc.b("Adapter called onAdOpened.");
                try {
                    ((L9) adListener.C).p();
                    return;
                } catch (RemoteException e) {
                    Lc.i("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * General form: obj becomes context and obj2 target. The casts in each method expect a
     * MainHolderActivity context and a NavController target for kind 0, and a dr target for kind 1.
     */
    public AdEventForwarder(Object obj, Object obj2, int i) {
        this.kind = i;
        this.context = obj;
        this.target = obj2;
    }
}
