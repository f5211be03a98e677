// Stand-in for kotlinx-coroutines' Android HandlerContext (its handler is private)
// that merged library code in app.screens.ResultCallback touches.
package dispatch;

import android.os.Handler;

public final class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
