// Stand-in for an androidx.core internal that comparators.SortComparator reaches: ViewCompat's map of view property animators (kind 0 reads it only to initialise the class).
package T;

import java.util.WeakHashMap;

public final class X_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private X_2() {}
}
