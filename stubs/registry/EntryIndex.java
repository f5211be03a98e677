// Stand-in for an unidentified entry index (registry.EntryIndex) that merged library code in app.support.MultiRoleWrapper touches.
package registry;

import base.LeafEntry;
import java.util.ArrayList;
import java.util.List;

public class EntryIndex {
    public final List<LeafEntry> leaves = new ArrayList<>();
    public final List<Object> contents = new ArrayList<>();

    public void addLeaf(LeafEntry leaf) {
        leaves.add(leaf);
    }

    public void addContent(Object content) {
        contents.add(content);
    }
}
