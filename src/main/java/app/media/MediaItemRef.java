/*
 * Holds one track choice: the group at itemIndex from a Tracks snapshot, the track's index within
 * that group, and a display name.
 */
package app.media;

import com.google.android.exoplayer2.Tracks;


public final class MediaItemRef {
    public final Tracks.Group item;
    public final int trackIndex;
    public final String trackName;

    public MediaItemRef(Tracks group, int itemIndex, int trackIndex, String trackName) {
        // An itemIndex outside the group list throws here, at construction.
        this.item = (Tracks.Group) group.getGroups().get(itemIndex);
        this.trackIndex = trackIndex;
        this.trackName = trackName;
    }
}
