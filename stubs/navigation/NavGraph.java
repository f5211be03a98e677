// Stand-in for a navigation graph as the NavController internals see it,
// that merged library code in app.screens.ResultCallback touches.
package navigation;

import java.util.ArrayList;
import java.util.List;

public class NavGraph extends NavDestination {
    public static final int DEFAULT_START_ID = 0;
    public final List<NavDestination> nodes = new ArrayList<>();
    public int startDestinationId = DEFAULT_START_ID;

    public NavGraph(int id) {
        super(id);
    }

    public void addDestination(NavDestination node) {
        node.parent = this;
        nodes.add(node);
    }

    /**
     * Unlike the library, parent graphs are not searched.
     */
    public NavDestination findNode(int nodeId) {
        for (NavDestination node : nodes) {
            if (node.id == nodeId) {
                return node;
            }
        }
        return null;
    }
}
