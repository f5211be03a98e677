// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: DefaultDrmSessionManager's private state and acquireSession.
package drm;

import android.os.Looper;
import com.google.android.exoplayer2.Format;
import java.util.HashSet;
import java.util.Set;

public class SessionManager {
    public int prepareCount;
    public Looper playbackLooper;
    public final Set<SessionReference> preacquiredReferences = new HashSet<>();

    /** A session for a format that carries DRM init data; none (null) for clear content. */
    public Session acquireSession(Looper looper, Object eventDispatcher, Format format, boolean retry) {
        // ExoPlayer may give clear content a placeholder session.
        return format.drmInitData == null ? null : new Session(looper, format);
    }

    public static class Session {
        public final Looper looper;
        public final Format format;

        public Session(Looper looper, Format format) {
            this.looper = looper;
            this.format = format;
        }
    }
}
