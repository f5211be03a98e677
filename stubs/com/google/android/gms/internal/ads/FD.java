// Stand-in for ads SDK internals (its bundled ExoPlayer copy) that app.audio.AudioStreamCallback reaches: the wakeup listener (a.I.c(what) sends a message to the playback handler).
package com.google.android.gms.internal.ads;

import android.os.Handler;

public class FD {
    public final Internal a;

    public FD(Handler handler) {
        this.a = new Internal(new HandlerWrapper(handler));
    }

    public static class Internal {
        public final HandlerWrapper I;

        public Internal(HandlerWrapper handler) {
            this.I = handler;
        }
    }

    public static class HandlerWrapper {
        public final Handler handler;

        public HandlerWrapper(Handler handler) {
            this.handler = handler;
        }

        public boolean c(int what) {
            return handler.sendEmptyMessage(what);
        }
    }
}
