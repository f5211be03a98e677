// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: DefaultAudioSink's private statics for releasing audio tracks off the playback thread.
package audio;

import java.util.concurrent.ExecutorService;

public class AudioTrackOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
