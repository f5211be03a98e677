// Stand-in for a navigation destination as the NavController internals see it,
// that merged library code in app.screens.ResultCallback touches.
package navigation;

import android.os.Bundle;

public class NavDestination {
    public static final int DEFAULT_ID = 0;
    public final int id;
    public NavGraph parent;
    public final Bundle defaultArguments = new Bundle();

    public NavDestination(int id) {
        this.id = id;
    }

    /** The destination's default arguments overlaid with the given ones. */
    public Bundle addDefaultArguments(Bundle args) {
        Bundle merged = new Bundle(defaultArguments);
        if (args != null) {
            merged.putAll(args);
        }
        return merged;
    }
}
