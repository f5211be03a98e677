/*
 * Orders objects of several unrelated types through one Comparator, picking the rule by the kind
 * fixed at construction. compare casts both arguments to the type its case expects, so arguments
 * of another type raise ClassCastException. Kinds 0 and 4 order views by depth and by top edge,
 * kinds 1, 5 and 6 order Longs, strings and Comparables, and kinds 2, 3 and 7 order by fields of
 * their own types.
 */
package comparators;

import androidx.core.view.ViewCompat;
import T.X_2;

import android.view.View;

import androidx.recyclerview.widget.p_2;

import com.google.android.gms.internal.measurement.G0_2;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 7: {
                y.f_2 leftItem = (y.f_2) left;
                y.f_2 rightItem = (y.f_2) right;
                // Ascending by C: C 2 against 5 gives -3, so the left item comes first.
                return leftItem.C - rightItem.C;
            }
            case 6: {
                Comparable comparable = (Comparable) left;
                Comparable otherComparable = (Comparable) right;
                return comparable.compareTo(otherComparable);
            }
            case 5: {
                String leftString = (String) left;
                String rightString = (String) right;
                return leftString.compareToIgnoreCase(rightString);
            }
            case 4: {
                View leftView = (View) left;
                View rightView = (View) right;
                return leftView.getTop() - rightView.getTop();
            }
            case 3: {
                int n;
                p_2 leftTask = (p_2) left;
                p_2 rightTask = (p_2) right;
                // Items with a non-null d come before items whose d is null; when both or neither
                // are null, the later rules decide.
                boolean leftMissing = leftTask.d == null;
                boolean rightMissing = rightTask.d == null;
                if (leftMissing != rightMissing) {
                    if (leftTask.d == null) {
                        n = 1;
                        return n;
                    }
                    n = -1;
                    return n;
                }
                boolean leftFlag = leftTask.a;
                // An item whose a is true sorts ahead of one whose a is false.
                if (leftFlag != rightTask.a) {
                    n = leftFlag ? -1 : 1;
                    return n;
                }
                // This equals right.b minus left.b, so higher b sorts first: b 5 against 3 gives
                // -2.
                n = -leftTask.b - -rightTask.b;
                if (n != 0) return n;
                // Ties on b fall back to ascending c.
                return leftTask.c - rightTask.c;
            }
            case 2: {
                U7.g_2 leftEntry = (U7.g_2) left;
                U7.g_2 rightEntry = (U7.g_2) right;
                // The order is whatever x4.a_2.g returns for the two a fields.
                return x4.a_2.g(leftEntry.a, rightEntry.a);
            }
            case 1: {
                Long leftValue = (Long) left;
                Long rightValue = (Long) right;
                return Long.compare(leftValue, rightValue);
            }
            case 0: {
                int n;
                View leftView = (View) left;
                View rightView = (View) right;
                WeakHashMap weakHashMap = X_2.a;
                float leftDepth = ViewCompat.getZ(leftView);
                float rightDepth = ViewCompat.getZ(rightView);
                // Higher values sort first
                if (leftDepth > rightDepth) {
                    n = -1;
                    return n;
                }
                if (leftDepth < rightDepth) {
                    n = 1;
                    return n;
                }
                n = 0;
                return n;
            }
        }
        // Any kind outside 0 to 7 hands both arguments to G0_2.y and then throws, so compare
        // yields no result for it.
        G0_2.y(left);
        G0_2.y(right);
        throw null;
    }
}
