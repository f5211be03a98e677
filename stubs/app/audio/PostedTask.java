// Stand-in for ExoPlayer's AudioRendererEventListener.EventDispatcher "disabled" lambda that merged library code in app.support.MultiRoleWrapper touches.
package app.audio;

import app.support.MultiRoleWrapper;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/** Tells the dispatcher's listener (the wrapper's secondary) that the audio decoder was disabled. */
public class PostedTask implements Runnable {
    private final MultiRoleWrapper dispatcher;
    private final DecoderCounters counters;

    public PostedTask(MultiRoleWrapper dispatcher, DecoderCounters counters, int kind) {
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public void run() {
        counters.ensureUpdated();
        ((AudioRendererEventListener) dispatcher.secondary).onAudioDisabled(counters);
    }
}
