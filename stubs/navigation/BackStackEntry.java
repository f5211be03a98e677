// Stand-in for a back stack entry (destination and arguments) that merged library code in app.screens.ResultCallback touches.
package navigation;

import android.os.Bundle;

public class BackStackEntry {
    public final NavDestination destination;
    private final Bundle arguments;

    public BackStackEntry(NavDestination destination, Bundle arguments) {
        this.destination = destination;
        this.arguments = arguments;
    }

    public Bundle arguments() {
        return arguments;
    }
}
