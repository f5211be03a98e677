// Stand-in for ExoPlayer internals that app.launch.TaskDispatcher reaches and app.tasks.PostedTask reach (DefaultAnalyticsCollector: its player H, its media period queue tracker E, event time and event sending).
package N2;

import android.os.SystemClock;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;

public class d_2 {
    public final CopyOnWriteArraySet<AnalyticsListener> listeners = new CopyOnWriteArraySet<>();
    public final O5.b_2 E = new O5.b_2();
    public Player H;

    /** Event time of the period being read (the queue's reading period). */
    public AnalyticsListener.EventTime R() {
        return eventTime(H == null ? 0 : H.getCurrentMediaItemIndex(), E.G);
    }

    /** Sends the event to every listener. */
    public void S(AnalyticsListener.EventTime eventTime, int eventFlag, ListenerSet.Event<AnalyticsListener> event) {
        // eventTime and eventFlag are ignored and listeners are called at once. The library
        // records the time per flag and queues events through ListenerSet.
        for (AnalyticsListener listener : listeners) {
            event.invoke(listener);
        }
    }

    /** DrmSessionEventListener.onDrmSessionManagerError. */
    public void j(int windowIndex, MediaPeriodId mediaPeriodId, Exception error) {
        AnalyticsListener.EventTime eventTime = eventTime(windowIndex, mediaPeriodId);
        S(eventTime, AnalyticsListener.EVENT_DRM_SESSION_MANAGER_ERROR, l -> l.onDrmSessionManagerError(eventTime, error));
    }

    /** DrmSessionEventListener.onDrmSessionAcquired. */
    public void t(int windowIndex, MediaPeriodId mediaPeriodId, int state) {
        AnalyticsListener.EventTime eventTime = eventTime(windowIndex, mediaPeriodId);
        S(eventTime, AnalyticsListener.EVENT_DRM_SESSION_ACQUIRED, l -> l.onDrmSessionAcquired(eventTime, state));
    }

    private AnalyticsListener.EventTime eventTime(int windowIndex, MediaPeriodId mediaPeriodId) {
        Timeline timeline = H == null ? Timeline.EMPTY : H.getCurrentTimeline();
        long position = H == null ? 0 : H.getCurrentPosition();
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), timeline, windowIndex, mediaPeriodId,
                position, timeline, windowIndex, mediaPeriodId, position, 0);
    }
}
