// Stand-in for the Google Mobile Ads SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner placeholder: loadAd shows a grey box with the word "Ad" and reports onAdLoaded. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private TextView placeholder;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener listener) { this.adListener = listener; }
    public void destroy() { adListener = null; removeAllViews(); }

    public void loadAd(AdRequest request) {
        Handler main = new Handler(Looper.getMainLooper());
        // The ads SDK throws when the unit ID or size is unset; here a missing ID becomes a load
        // failure.
        if (adUnitId == null || adUnitId.isEmpty()) {
            LoadAdError error = new LoadAdError(1, "Missing ad unit ID.", "com.google.android.gms.ads");
            main.post(() -> { if (adListener != null) adListener.onAdFailedToLoad(error); });
            return;
        }
        if (placeholder == null) {
            placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.DKGRAY);
            placeholder.setBackgroundColor(Color.LTGRAY);
            int height = adSize != null ? adSize.getHeightInPixels(getContext()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        main.post(() -> { if (adListener != null) adListener.onAdLoaded(); });
    }
}
