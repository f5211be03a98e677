// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: AudioRendererEventListener.EventDispatcher's "audio decoder released" lambda.
package player;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public class PlayerAnalyticsEvent implements ListenerSet.Event<AnalyticsListener> {
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;
    public final int kind;

    public PlayerAnalyticsEvent(AnalyticsListener.EventTime eventTime, String decoderName, int kind) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
        this.kind = kind;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        listener.onAudioDecoderReleased(eventTime, decoderName);
    }
}
