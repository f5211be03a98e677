// Stand-in for a navigator with its state that merged library code in app.screens.ResultCallback touches.
package navigation;

import android.os.Bundle;

public class Navigator {
    private final NavigatorState state;

    public Navigator(NavigatorState state) {
        this.state = state;
    }

    public NavigatorState state() {
        return state;
    }

    /** Makes the destination the host's current one and returns it. */
    public NavDestination navigate(NavDestination destination, Bundle args, NavOptions navOptions) {
        state.host.current = destination;
        return destination;
    }
}
