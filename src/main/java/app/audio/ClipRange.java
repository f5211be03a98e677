/*
 * Immutable triple of a MediaSourceId with start and end positions, held in fields named in
 * microseconds.
 */
package app.audio;

import app.player.MediaSourceId;

public final class ClipRange {
    public final long endUs;
    public final MediaSourceId sourceId;
    public final long startUs;

    public ClipRange(MediaSourceId sourceId, long startUs, long endUs) {
        this.sourceId = sourceId;
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
