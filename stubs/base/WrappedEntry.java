// Stand-in for an unidentified wrapping entry type (base.WrappedEntry) that merged library code in app.support.MultiRoleWrapper touches.
package base;

public class WrappedEntry implements Entry {
    public final Object content;

    public WrappedEntry(Object content) {
        this.content = content;
    }
}
