// Stand-in for ExoPlayer internals that app.launch.TaskDispatcher reaches (DefaultAnalyticsCollector.MediaPeriodQueueTracker: queue C, playing F, reading G, current E, period s).
package O5;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    public Object C = ImmutableList.of();
    public Object F;
    public MediaPeriodId G;
    public MediaPeriodId E;
    public Object s = new Timeline.Period();
    /** Timeline of each tracked period, as of the last x(timeline). */
    public final Map<MediaPeriodId, Timeline> timelines = new HashMap<>();

    /** The queued (or playing) period the player is in now, or null. */
    public static MediaPeriodId m(Player player, ImmutableList<MediaPeriodId> queue, MediaPeriodId playing, Timeline.Period period) {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return null;
        }
        Object uid = timeline.getPeriod(player.getCurrentPeriodIndex(), period, true).uid;
        for (MediaPeriodId id : queue) {
            // Matches on period uid alone. The library also compares ad group, ad index and ad
            // position.
            if (id.periodUid.equals(uid)) {
                return id;
            }
        }
        return playing != null && playing.periodUid.equals(uid) ? playing : null;
    }

    /** Records the timeline for the tracked periods it contains. */
    public void x(Timeline timeline) {
        timelines.clear();
        for (MediaPeriodId id : new MediaPeriodId[] {(MediaPeriodId) F, G, E}) {
            if (id != null && timeline.getIndexOfPeriod(id.periodUid) != -1) {
                timelines.put(id, timeline);
            }
        }
    }
}
