// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: the ExoPlayerImpl fields and calls its listener lambdas use (the class is package-private).
package player;

import android.os.Looper;
import android.view.Surface;
import analytics.AnalyticsDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.ArrayList;
import java.util.List;

public class PlayerCore {
    public final ListenerSet<Player.Listener> listeners;
    public final AnalyticsDispatcher analytics;
    public final List<SourceSnapshot> sourceSnapshots = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    public VideoSize videoSize = VideoSize.UNKNOWN;
    public PlaybackInfo playbackInfo;
    public Surface videoOutput;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;

    public PlayerCore(Looper looper, PlaybackInfo playbackInfo) {
        this.listeners = new ListenerSet<>(looper, Clock.DEFAULT, (listener, flags) -> { });
        this.analytics = new AnalyticsDispatcher(looper);
        this.playbackInfo = playbackInfo;
    }

    public void setVideoOutput(Surface surface) {
        this.videoOutput = surface;
    }

    /** Takes the new state; a position discontinuity is reported to the listeners with its reason. */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs,
            int ignored, boolean repeatCurrentMediaItem) {
        // Only a position discontinuity reaches listeners, with the same old and new position;
        // ExoPlayer's player also reports timeline, play-when-ready and state changes.
        this.playbackInfo = info;
        if (positionDiscontinuity) {
            Player.PositionInfo position = new Player.PositionInfo(null, maskingWindowIndex, null, null, 0,
                    discontinuityWindowStartPositionUs / 1000, discontinuityWindowStartPositionUs / 1000, -1, -1);
            listeners.sendEvent(Player.EVENT_POSITION_DISCONTINUITY,
                    listener -> listener.onPositionDiscontinuity(position, position, discontinuityReason));
        }
    }
}
