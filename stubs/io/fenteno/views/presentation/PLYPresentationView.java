// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members the app calls.
package io.fenteno.views.presentation;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.fenteno.ext.PLYPresentationViewProperties;
import io.fenteno.ext.PLYProductViewResult;
import io.fenteno.google.GoogleStore;
import io.fenteno.models.PLYPlan;
import kotlin.jvm.functions.Function2;

/** Plain paywall: title, plan line, Subscribe / Restore / Close buttons. */
public class PLYPresentationView extends FrameLayout {
    public final Button subscribe, restore, close;

    public PLYPresentationView(Context context, String placementId, PLYPlan plan,
            PLYPresentationViewProperties properties,
            Function2<? super PLYProductViewResult, ? super PLYPlan, ?> callback) {
        super(context);
        setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(48, 48, 48, 48);
        column.addView(text(context, placementId, 24));
        column.addView(text(context, "Plan: " + plan.getName(), 16));
        subscribe = button(context, "Subscribe", column);
        restore = button(context, "Restore", column);
        close = button(context, "Close", column);
        addView(column);
        subscribe.setOnClickListener(v -> callback.invoke(
                GoogleStore.purchase() ? PLYProductViewResult.PURCHASED : PLYProductViewResult.CANCELLED, plan));
        restore.setOnClickListener(v -> callback.invoke(
                GoogleStore.restore() ? PLYProductViewResult.RESTORED : PLYProductViewResult.CANCELLED, plan));
        close.setOnClickListener(v -> properties.getOnClose().invoke());
    }

    private static TextView text(Context context, String s, int sp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(Color.BLACK);
        return t;
    }

    private static Button button(Context context, String label, LinearLayout parent) {
        Button b = new Button(context);
        b.setText(label);
        b.setTextColor(Color.BLACK);
        b.setBackgroundColor(0xFFDDDDDD);
        parent.addView(b);
        return b;
    }
}
