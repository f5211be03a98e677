// Stand-in for the paywall SDK's stack container that app.playback.MessageTask reaches: c(stack, view) fills the view with one text per item.
package io.fenteno.views.presentation.containers;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.fenteno.views.presentation.models.Stack;

public class StackView extends LinearLayout {
    public StackView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public static void c(Stack stack, StackView view) {
        view.removeAllViews();
        for (String item : stack.items) {
            TextView text = new TextView(view.getContext());
            text.setText(item);
            view.addView(text);
        }
    }
}
