// Stand-in for ExoPlayer internals that app.launch.TaskDispatcher reaches (the input-format-changed event lambda of the video (21) and audio (11) renderer event dispatchers).
package M2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class M0_2 implements ListenerSet.Event<AnalyticsListener> {
    private final AnalyticsListener.EventTime eventTime;
    private final Format format;
    private final DecoderReuseEvaluation evaluation;
    private final int kind;

    public M0_2(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation, int kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
        this.kind = kind;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        if (kind == 21) {
            listener.onVideoInputFormatChanged(eventTime, format, evaluation);
        } else {
            listener.onAudioInputFormatChanged(eventTime, format, evaluation);
        }
    }
}
