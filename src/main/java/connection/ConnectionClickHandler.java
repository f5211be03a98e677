/*
 * Invoked with a View, this one-argument Kotlin lambda asks the hosting MainHolderActivity to show
 * an interstitial and then run a ConnectionRefreshAction for the same fragment. Mode 0 passes mode
 * 0 on, and every other mode passes mode 1. It returns Unit in both cases. When the fragment has
 * no activity, nothing is scheduled.
 */
package connection;

import kotlin.Unit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.zaldeno.screen_mirroring.ui.connection.ConnectionFragment;

import kotlin.jvm.functions.Function1;

public final class ConnectionClickHandler extends Lambda implements Function1 {
    /**
     * Chooses the follow-up action: 0 maps to refresh mode 0, and any other value maps to mode 1.
     */
    public final int mode;
    public final ConnectionFragment fragment;

    public ConnectionClickHandler(ConnectionFragment connectionFragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = connectionFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Throws if the lambda is called with a null View, before any work is done.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ConnectionFragment connectionFragment = this.fragment;
                Intrinsics.checkNotNullParameter(connectionFragment, "<this>");
                // The cast assumes the host is a MainHolderActivity; any other activity type
                // throws ClassCastException here.
                MainHolderActivity mainHolderActivity = (MainHolderActivity) connectionFragment.getActivity();
                // getActivity returns null while the fragment is detached, so the click is dropped
                // silently.
                if (mainHolderActivity != null) {
                    mainHolderActivity.showInterstitialThen(new ConnectionRefreshAction(connectionFragment, 0));
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ConnectionFragment connectionFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(connectionFragment2, "<this>");
                MainHolderActivity mainHolderActivity2 = (MainHolderActivity) connectionFragment2.getActivity();
                if (mainHolderActivity2 != null) {
                    mainHolderActivity2.showInterstitialThen(new ConnectionRefreshAction(connectionFragment2, 1));
                }
                return Unit.INSTANCE;
        }
    }
}
