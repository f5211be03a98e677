package com.zaldeno.screen_mirroring.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldeno.screen_mirroring.R;

/** View binding of res/layout/app_bar_main_holder.xml. */
public final class AppBarMainHolderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ContentMainHolderBinding contentInclude;

    private AppBarMainHolderBinding(LinearLayout rootView, Toolbar toolbar, ContentMainHolderBinding contentInclude) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentInclude = contentInclude;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppBarMainHolderBinding bind(View rootView) {
        // id is updated before each lookup, so the exception names the first view that is missing.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.content_include;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                // content_include binds in turn; its missing views throw from
                // ContentMainHolderBinding.bind. The root must be a LinearLayout.
                return new AppBarMainHolderBinding((LinearLayout) rootView, toolbar, ContentMainHolderBinding.bind(content));
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
