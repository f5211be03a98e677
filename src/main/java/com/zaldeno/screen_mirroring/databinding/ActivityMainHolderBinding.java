package com.zaldeno.screen_mirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldeno.screen_mirroring.R;

/** View binding of res/layout/activity_main_holder.xml. */
public final class ActivityMainHolderBinding implements ViewBinding {
    public final DrawerLayout drawerLayout;
    public final AppBarMainHolderBinding appBarMainHolder;

    private ActivityMainHolderBinding(DrawerLayout drawerLayout, AppBarMainHolderBinding appBarMainHolder) {
        this.drawerLayout = drawerLayout;
        this.appBarMainHolder = appBarMainHolder;
    }

    @Override
    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static ActivityMainHolderBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the returned root is not attached to anything.
        View root = inflater.inflate(R.layout.activity_main_holder, null, false);
        // The app bar is an include found by its own id; its children bind through
        // AppBarMainHolderBinding.
        View appBar = ViewBindings.findChildViewById(root, R.id.app_bar_main_holder);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.app_bar_main_holder));
        }
        // The root must be a DrawerLayout. The nested bind throws if the app bar lacks a view.
        return new ActivityMainHolderBinding((DrawerLayout) root, AppBarMainHolderBinding.bind(appBar));
    }
}
