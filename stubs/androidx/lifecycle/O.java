// Stand-in for an unidentified obfuscated collector (androidx.lifecycle.O) that merged library code in app.support.MultiRoleWrapper touches.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Keeps every entry handed to h, in order. */
public class O {
    public final List<com.bumptech.glide.d_2> entries = new ArrayList<>();

    public void h(com.bumptech.glide.d_2 entry) {
        entries.add(entry);
    }
}
