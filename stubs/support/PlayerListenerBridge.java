// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: AudioRendererEventListener.EventDispatcher (its private listener as relay).
package support;

public class PlayerListenerBridge {
    public final Object relay;

    public PlayerListenerBridge(Object relay) {
        this.relay = relay;
    }
}
