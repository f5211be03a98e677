/*
 * SimpleExecuteCallback that ignores the boolean result, for DLNA calls whose outcome is not acted
 * on.
 */
package app.launch;

import com.zaldeno.screen_mirroring.dlna_cling.DlnaClingObserver;

public final class NoOpExecuteCallback extends DlnaClingObserver.SimpleExecuteCallback {
    @Override
    public final void callback(boolean z) {
    }
}
