// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.util.function.Consumer;

/** The interstitial: a full-screen dialog with the word "Ad" and a Close button, shown once. */
public final class X8 extends InterstitialAd {
    /** The ad's content; it holds the full-screen callback. */
    public final S3.J_2 c = new S3.J_2();
    private boolean shown;

    @Override
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        try {
            c.S1(callback == null ? null : new S3.s(callback));
        } catch (RemoteException e) {
            Lc.i("#007 Could not call remote method.", e);
        }
    }

    @Override
    public FullScreenContentCallback getFullScreenContentCallback() {
        return c.wrapper == null ? null : c.wrapper.callback;
    }

    @Override
    public void show(Activity activity) {
        if (shown) {
            report(cb -> cb.onAdFailedToShowFullScreenContent(
                    new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")));
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            report(cb -> cb.onAdFailedToShowFullScreenContent(
                    new AdError(3, "The ad can not be shown without an active activity.", "com.google.android.gms.ads")));
            return;
        }
        shown = true;
        // This stub shows a fixed dialog with a Close button, not the ad content the real SDK
        // serves.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextSize(32);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(text);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> report(FullScreenContentCallback::onAdDismissedFullScreenContent));
        dialog.show();
        report(FullScreenContentCallback::onAdShowedFullScreenContent);
    }

    /** Posts an event to the main looper for the callback set at that time. */
    private void report(Consumer<FullScreenContentCallback> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = getFullScreenContentCallback();
            if (cb != null) event.accept(cb);
        });
    }
}
