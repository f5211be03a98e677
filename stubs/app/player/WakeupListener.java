// Stand-in for ExoPlayer internals that the app.audio classes reach: ExoPlayerImplInternal's renderer wakeup listener (owner.handler gets MSG_DO_SOME_WORK).
package app.player;

import android.os.Handler;

public class WakeupListener {
    public final Owner owner;

    public WakeupListener(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public final Handler handler;

        public Owner(Handler handler) {
            this.handler = handler;
        }
    }
}
