/*
 * Runnable that calls inflateSplashLayout on the held Splash. Both kinds make the same call, so
 * kind has no visible effect.
 */
package app.launch;

import com.zaldeno.screen_mirroring.Splash;

import kotlin.jvm.internal.Intrinsics;

public final class SplashRunnable implements Runnable {
    public final int kind;
    public final Splash owner;

    public SplashRunnable(Splash splash, int i) {
        this.kind = i;
        this.owner = splash;
    }

    @Override
    public final void run() {
        Splash splash = this.owner;
        switch (kind) {
            case 0:
                // A null Splash fails here, with an exception that names this$0, before
                // inflateSplashLayout is reached.
                Intrinsics.checkNotNullParameter(splash, "this$0");
                splash.inflateSplashLayout();
                return;
            default:
                Intrinsics.checkNotNullParameter(splash, "this$0");
                splash.inflateSplashLayout();
                return;
        }
    }
}
