// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: VideoRendererEventListener.EventDispatcher's analytics lambdas (kind 11: decoder released, 27: codec error).
package analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public class AnalyticsEvent implements ListenerSet.Event<AnalyticsListener> {
    public final AnalyticsListener.EventTime eventTime;
    public final Object value;
    public final int kind;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, Object value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        if (kind == 11) {
            listener.onVideoDecoderReleased(eventTime, (String) value);
        } else {
            listener.onVideoCodecError(eventTime, (Exception) value);
        }
    }
}
