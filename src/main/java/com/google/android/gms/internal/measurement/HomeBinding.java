package com.google.android.gms.internal.measurement;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldeno.screen_mirroring.R;

/** View binding of the home screen, res/layout/fragment_one.xml. */
public final class HomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnStart;
    public final TextView txtPrivacyPolicy;

    private HomeBinding(LinearLayout rootView, Button btnStart, TextView txtPrivacyPolicy) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.txtPrivacyPolicy = txtPrivacyPolicy;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is updated before each lookup, so the exception names the first view that is missing.
     */
    public static HomeBinding bind(View rootView) {
        int id = R.id.btnStart;
        Button btnStart = ViewBindings.findChildViewById(rootView, id);
        if (btnStart != null) {
            id = R.id.txtPrivacyPolicy;
            TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacyPolicy != null) {
                // The root must be a LinearLayout, or this cast throws.
                return new HomeBinding((LinearLayout) rootView, btnStart, txtPrivacyPolicy);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
