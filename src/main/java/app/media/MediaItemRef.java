package app.media;

import com.google.android.exoplayer2.Tracks;


public final class MediaItemRef {
    public final Tracks.Group item;
    public final int gridPosition;
    public final String sourceKey;

    /**
     * The entry is looked up once, here. itemIndex must be a valid index into group.getGroups().
     */
    public MediaItemRef(Tracks group, int itemIndex, int gridPosition, String sourceKey) {
        this.item = (Tracks.Group) group.getGroups().get(itemIndex);
        this.gridPosition = gridPosition;
        this.sourceKey = sourceKey;
    }
}
