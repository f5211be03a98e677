// Stand-in for navigation options being built (its fields are internal in the library)
// that merged library code in app.screens.ResultCallback touches.
package navigation;

public class NavOptionsBuilder {
    public final NavOptionsData options = new NavOptionsData();
    public int popUpToId = -1;
    public boolean popUpToInclusive;
}
