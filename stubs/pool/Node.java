// Stand-in for Glide's package-private GroupedLinkedMap.LinkedEntry that merged library code in app.support.MultiRoleWrapper touches.
package pool;

import java.util.List;

/** A node of a circular doubly linked list; a new node links to itself. */
public class Node {
    public final PoolKey key;
    public List<Object> values;
    public Node prev = this;
    public Node next = this;

    public Node(PoolKey key) {
        this.key = key;
    }
}
