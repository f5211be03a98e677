// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: ExoPlayerImpl's playback state (package-private PlaybackInfo).
package player;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public class PlaybackInfo {
    public final Timeline timeline;
    public final MediaSource.MediaPeriodId periodId;
    public final long startPositionUs;
    public final long positionUs;

    public PlaybackInfo(Timeline timeline, MediaSource.MediaPeriodId periodId, long startPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.positionUs = positionUs;
    }
}
