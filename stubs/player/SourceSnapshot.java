// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: ExoPlayerImpl.MediaSourceHolderSnapshot (a source's uid and its latest timeline).
package player;

import com.google.android.exoplayer2.Timeline;

public class SourceSnapshot {
    public final Object uid;
    public Timeline timeline;

    public SourceSnapshot(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
