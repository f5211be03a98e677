/*
 * Continuation frame for ServiceHelper.serveFile. It keeps the resumed result and the label
 * between suspensions. On resume it calls serveFile again with itself, so the state machine
 * carries on.
 */
package app.launch;

import common.ServiceHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
    public Object result;
    public final ServiceHelper receiver;
    /**
     * The low bits hold the state number; the sign bit is set on resume.
     */
    public int label;
    public String name;
    public ServiceHelper owner;

    public SuspendWrapper(ServiceHelper helper, Continuation continuation) {
        super(continuation);
        this.receiver = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, following the Kotlin coroutine
        // convention for reused continuation frames.
        this.label |= Integer.MIN_VALUE;
        // Re-enters serveFile (post) with this continuation so it continues from the saved label.
        return this.receiver.serveFile(null, this);
    }
}
