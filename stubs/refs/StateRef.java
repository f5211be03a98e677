// Stand-in for the paywall SDK's (io.fenteno) mutable state holder that a carousel item click
// (merged into app.media.ClickHandler) updates: the selected component.
package refs;

public class StateRef {
    public Object value;
}
