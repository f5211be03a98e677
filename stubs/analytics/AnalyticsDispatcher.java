// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: DefaultAnalyticsCollector (event times and sending events to analytics listeners).
package analytics;

import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.ListenerSet;

public class AnalyticsDispatcher {
    public final ListenerSet<AnalyticsListener> listeners;

    public AnalyticsDispatcher(Looper looper) {
        this.listeners = new ListenerSet<>(looper, Clock.DEFAULT, (listener, flags) -> { });
    }

    public AnalyticsListener.EventTime currentEventTime() {
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), Timeline.EMPTY, 0, null, 0,
                Timeline.EMPTY, 0, null, 0, 0);
    }

    @SuppressWarnings("unchecked")
    public void dispatch(AnalyticsListener.EventTime eventTime, int eventFlag, Object event) {
        // eventTime is dropped here, where DefaultAnalyticsCollector first records it under the
        // event flag.
        listeners.sendEvent(eventFlag, (ListenerSet.Event<AnalyticsListener>) event);
    }
}
