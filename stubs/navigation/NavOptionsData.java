// Stand-in for the animation part of navigation options being built that merged library code in app.screens.ResultCallback touches.
package navigation;

public class NavOptionsData {
    public int enterAnim = -1;
    public int exitAnim = -1;
    public int popEnterAnim = -1;
    public int popExitAnim = -1;
}
