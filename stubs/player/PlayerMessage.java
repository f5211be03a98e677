// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: the fields of ExoPlayer's PlayerMessage that its delivery reads.
package player;

public class PlayerMessage {
    public final com.google.android.exoplayer2.PlayerMessage.Target target;
    public final int type;
    public final Object payload;
    public boolean isDelivered;
    public boolean isProcessed;

    public PlayerMessage(com.google.android.exoplayer2.PlayerMessage.Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markAsProcessed(boolean isDelivered) {
        this.isDelivered |= isDelivered;
        this.isProcessed = true;
        notifyAll();
    }
}
