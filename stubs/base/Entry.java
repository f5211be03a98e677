// Stand-in for an unidentified entry type (base.Entry) that merged library code in app.support.MultiRoleWrapper touches.
package base;

public interface Entry extends com.bumptech.glide.d_2 {
    /** The root entry every index starts with. */
    Entry ROOT = new Entry() {
    };
}
