package app.media;

import player.TrackGroupEntry;
import player.TrackList;

public final class MediaItemRef {
    public final TrackGroupEntry item;
    public final int gridPosition;
    public final String sourceKey;

    /**
     * The entry is looked up once, here. itemIndex must be a valid index into group.getGroups().
     */
    public MediaItemRef(TrackList group, int itemIndex, int gridPosition, String sourceKey) {
        this.item = (TrackGroupEntry) group.getGroups().get(itemIndex);
        this.gridPosition = gridPosition;
        this.sourceKey = sourceKey;
    }
}
