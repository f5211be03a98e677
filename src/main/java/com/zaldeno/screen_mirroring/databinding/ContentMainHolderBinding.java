package com.zaldeno.screen_mirroring.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldeno.screen_mirroring.R;

/** View binding of res/layout/content_main_holder.xml. */
public final class ContentMainHolderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adView;
    public final RelativeLayout relativeLayout;

    private ContentMainHolderBinding(LinearLayout rootView, FrameLayout adView, RelativeLayout relativeLayout) {
        this.rootView = rootView;
        this.adView = adView;
        this.relativeLayout = relativeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContentMainHolderBinding bind(View rootView) {
        // id is updated before each lookup, so the exception names the first view that is missing.
        int id = R.id.adView;
        FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
        if (adView != null) {
            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout != null) {
                // The root must be a LinearLayout. The generic lookups above throw
                // ClassCastException if a view has another type.
                return new ContentMainHolderBinding((LinearLayout) rootView, adView, relativeLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
