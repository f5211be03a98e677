// Stand-in for a navigator's view of its NavController that merged library code in app.screens.ResultCallback touches.
package navigation;

public class NavigatorState {
    public final NavHost host;

    public NavigatorState(NavHost host) {
        this.host = host;
    }
}
