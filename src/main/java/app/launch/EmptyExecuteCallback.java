/*
 * Supplies an execute callback whose callback ignores the success flag entirely.
 */
package app.launch;

import com.zaldeno.screen_mirroring.dlna_cling.DlnaClingObserver;

public final class EmptyExecuteCallback extends DlnaClingObserver.SimpleExecuteCallback {
    @Override
    public final void callback(boolean success) {
    }
}
