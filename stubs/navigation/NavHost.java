// Stand-in for the NavController as its navigators see it (graph, current destination, host
// context and lifecycle) that merged library code in app.screens.ResultCallback touches.
package navigation;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

public class NavHost {
    public final Context context;
    public final Object viewModel;
    public NavGraph graph;
    public NavDestination current;
    public Lifecycle.State lifecycleState = Lifecycle.State.RESUMED;

    public NavHost(Context context, Object viewModel, NavGraph graph) {
        this.context = context;
        this.viewModel = viewModel;
        this.graph = graph;
    }

    public NavGraph graph() {
        return graph;
    }

    public NavDestination currentDestination() {
        return current;
    }

    public Lifecycle.State hostLifecycleState() {
        return lifecycleState;
    }
}
