// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: ExoPlayerImpl.ComponentListener (the relay that knows its player).
package player;

public class PlayerEventRelay {
    public final PlayerCore player;

    public PlayerEventRelay(PlayerCore player) {
        this.player = player;
    }
}
