// Stand-in for an unidentified leaf entry type (base.LeafEntry) that merged library code in app.support.MultiRoleWrapper touches.
package base;

public class LeafEntry implements Entry {
}
