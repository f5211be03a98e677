// Stand-in for the NavController internals that NavController's own back-press callback (merged
// into app.ui.BackPressCallback, code 3) touches: the back stack, popping it and telling listeners.
package y0;

import java.util.ArrayDeque;

public class B_2 {
    /** The back stack, newest last. */
    public final ArrayDeque<x_2> g = new ArrayDeque<>();
    private x_2 dispatched;

    /** The current destination. */
    public x_2 h() {
        return g.peekLast();
    }

    /** Pops down to the destination with that id (and it too when inclusive); false if absent. */
    public boolean q(int destinationId, boolean inclusive, boolean saveState) {
        // saveState is ignored here, unlike NavController, which saves popped entries.
        boolean found = false;
        for (x_2 entry : g) {
            found |= entry.I == destinationId;
        }
        if (!found) {
            return false;
        }
        while (g.peekLast().I != destinationId) {
            g.removeLast();
        }
        if (inclusive) {
            g.removeLast();
        }
        return true;
    }

    /** Records the current destination as dispatched; true if it changed since the last call. */
    public boolean c() {
        x_2 current = h();
        boolean changed = current != dispatched;
        dispatched = current;
        return changed;
    }
}
