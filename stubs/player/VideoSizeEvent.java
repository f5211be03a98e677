// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: the ComponentListener lambda that tells player listeners the new video size.
package player;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public class VideoSizeEvent implements ListenerSet.Event<Player.Listener> {
    public final VideoSize videoSize;

    public VideoSizeEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(Player.Listener listener) {
        listener.onVideoSizeChanged(videoSize);
    }
}
