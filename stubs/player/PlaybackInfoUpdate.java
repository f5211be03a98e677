// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: ExoPlayerImplInternal.PlaybackInfoUpdate (a new playback state with its pending acks and reasons).
package player;

public class PlaybackInfoUpdate {
    public PlaybackInfo playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;

    public PlaybackInfoUpdate(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
