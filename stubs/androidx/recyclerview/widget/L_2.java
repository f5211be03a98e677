// Stand-in for RecyclerView's package-private ViewBoundsCheck.Callback that merged library code in app.support.MultiRoleWrapper touches.
package androidx.recyclerview.widget;

import android.view.View;

public interface L_2 {
    /** Child view at the given index. */
    View a(int index);

    /** End of the given child's decorated bounds. */
    int b(View child);

    /** Start of the given child's decorated bounds. */
    int c(View child);

    /** End of the parent's padded area. */
    int d();

    /** Start of the parent's padded area. */
    int e();
}
