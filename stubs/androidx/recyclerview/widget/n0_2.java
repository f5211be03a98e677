// Stand-in for RecyclerView's package-private ViewBoundsCheck.BoundFlags that merged library code in app.support.MultiRoleWrapper touches.
package androidx.recyclerview.widget;

/**
 * a holds the wanted relations, four bits per comparison (1 greater, 2 equal, 4 less): child start
 * vs parent start at bit 0, child start vs parent end at bit 4, child end vs parent start at bit 8,
 * child end vs parent end at bit 12. b and c are the parent's start and end, d and e the child's.
 */
public class n0_2 {
    public int a, b, c, d, e;

    /** True when every comparison a asks about has one of the wanted results. */
    public boolean a() {
        int[][] pairs = {{d, b}, {d, c}, {e, b}, {e, c}};
        for (int i = 0; i < 4; i++) {
            int wanted = (a >> (4 * i)) & 7;
            int x = pairs[i][0], y = pairs[i][1];
            int actual = x > y ? 1 : x == y ? 2 : 4;
            if (wanted != 0 && (wanted & actual) == 0) return false;
        }
        return true;
    }
}
