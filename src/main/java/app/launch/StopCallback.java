/*
 * Cling AVTransport Stop action that reports its outcome to a Function1 as a Boolean: TRUE on
 * success and FALSE on failure.
 */
package app.launch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.Stop;

public final class StopCallback extends Stop {
    public final Function1 callback;

    public StopCallback(Service service, Function1 function1) {
        super(service);
        this.callback = function1;
    }

    @Override
    public final void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
        // These checks run before the callback, so a failure delivered with a null response or
        // message throws instead of reporting FALSE.
        Intrinsics.checkNotNullParameter(upnpResponse, "upnpResponse");
        Intrinsics.checkNotNullParameter(s, "s");
        this.callback.invoke(Boolean.FALSE);
    }

    @Override
    public final void success(ActionInvocation actionInvocation) {
        this.callback.invoke(Boolean.TRUE);
    }
}
