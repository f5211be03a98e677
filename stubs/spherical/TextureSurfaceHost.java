// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: SphericalGLSurfaceView's private surface state and its video-surface listeners.
package spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import player.PlayerEventRelay;
import java.util.concurrent.CopyOnWriteArrayList;

public class TextureSurfaceHost {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<PlayerEventRelay> listeners = new CopyOnWriteArrayList<>();
}
