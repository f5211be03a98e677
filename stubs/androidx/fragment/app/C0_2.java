// Stand-in for androidx.fragment internals that app.launch.TaskDispatcher reaches: FragmentTransitionImpl and its getBoundsOnScreen.
package androidx.fragment.app;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public class C0_2 {
    /** Sets rect to the bounds of an attached view on screen, through each parent's scroll and transform. */
    public static void j(View view, Rect rect) {
        if (!view.isAttachedToWindow()) return;
        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);
        rect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }
}
