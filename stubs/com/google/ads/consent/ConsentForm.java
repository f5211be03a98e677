// Stand-in for the (legacy) Google consent SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import java.net.URL;

/** A plain dialog with one button per enabled ad option; the choice goes to the listener. */
public class ConsentForm {
    private final Builder builder;
    private Dialog dialog;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Reports loaded, or an error when no ad option was enabled. */
    public void load() {
        if (builder.personalized || builder.nonPersonalized) {
            // Reports loaded at once without fetching, unlike the consent SDK, which loads the
            // form over the network.
            post(l -> l.onConsentFormLoaded());
        } else {
            post(l -> l.onConsentFormError("No ad option enabled: call withPersonalizedAdsOption or withNonPersonalizedAdsOption."));
        }
    }

    public void show() {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.setTitle("Ads");
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (builder.personalized) layout.addView(button("Personalized ads", ConsentStatus.PERSONALIZED));
        if (builder.nonPersonalized) layout.addView(button("Non-personalized ads", ConsentStatus.NON_PERSONALIZED));
        dialog.setContentView(layout);
        dialog.show();
        post(l -> l.onConsentFormOpened());
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Button button(String label, ConsentStatus status) {
        Button button = new Button(builder.context);
        button.setText(label);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            // The choice is only reported, not saved, unlike the consent SDK's form, which stores
            // it itself.
            post(l -> l.onConsentFormClosed(status, false));
        });
        return button;
    }

    private void post(java.util.function.Consumer<ConsentFormListener> event) {
        ConsentFormListener listener = builder.listener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> event.accept(listener));
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        /** privacyUrl is not used: nothing is fetched. */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
