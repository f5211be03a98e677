// Stand-in for the "start destination of a graph" search that merged library code in app.screens.ResultCallback touches.
package navutil;

import navigation.NavDestination;
import navigation.NavGraph;

public final class GraphSearch {
    /** Follows start destinations down nested graphs to the first destination shown. */
    public static NavDestination findStartDestination(NavGraph graph) {
        NavDestination node = graph;
        while (node instanceof NavGraph) {
            node = ((NavGraph) node).findNode(((NavGraph) node).startDestinationId);
        }
        return node;
    }
}
