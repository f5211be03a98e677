// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: ProgressiveMediaPeriod's package-private state set from a seek map.
package source;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

public class ProgressiveLoader {
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public final Listener listener;
    public IcyHeaders streamHeaders;
    public SeekMap seekIndex;
    public long durationUs;
    public boolean lengthKnown;
    public boolean live;
    public int dataType;
    public boolean prepared;

    public ProgressiveLoader(Listener listener) {
        this.listener = listener;
    }

    public void finishPrepare() {
        prepared = true;
    }
}
