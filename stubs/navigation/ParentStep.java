// Stand-in for the "parent of a destination" step of a walk up the graph
// that merged library code in app.screens.ResultCallback touches.
package navigation;

import kotlin.jvm.functions.Function1;

public final class ParentStep implements Function1<NavDestination, NavDestination> {
    public static final ParentStep INSTANCE = new ParentStep();

    @Override
    public NavDestination invoke(NavDestination destination) {
        return destination.parent;
    }
}
