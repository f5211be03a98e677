// Stand-in for navigation options as a navigator receives them that merged library code in app.screens.ResultCallback touches.
package navigation;

public class NavOptions {
}
