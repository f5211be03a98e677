/*
 * Adapts a Kotlin Function1 to DlnaClingObserver.SimpleExecuteCallback by boxing each boolean
 * result and invoking the function with it.
 */
package app.launch;

import com.zaldeno.screen_mirroring.dlna_cling.DlnaClingObserver;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter extends DlnaClingObserver.SimpleExecuteCallback {
    public final Function1 callback;

    public CallbackAdapter(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void callback(boolean z) {
        this.callback.invoke(Boolean.valueOf(z));
    }
}
