package measurement;

import O6.x_2;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import b7.i_2;

import l7.g_2;

/**
 * Turns MeasurementManager's callback calls into suspend-style results, each through a
 * continuation built from the caller's frame.
 */
public final class MeasurementWrapper {

    public final MeasurementManager manager;

    public MeasurementWrapper(Context context) {
        i_2.f(context, "context");
        Object service = context.getSystemService(MeasurementManager.class);
        i_2.e(service, "context.getSystemService…:class.java\n            )");
        MeasurementManager measurementManager = (MeasurementManager) service;
        i_2.f(measurementManager, "mMeasurementManager");
        this.manager = measurementManager;
    }

    public Object getApiStatus(S6.d_2<? super Integer> frame) {
        g_2 continuation = new g_2(1, x5.a_2.m(frame));
        continuation.u();
        // With mode 0, the callback runs on whatever thread the manager uses to deliver it.
        this.manager.getMeasurementApiStatus(new DirectOrMainExecutor(0), new P.g_2(continuation));
        // t() gives either the value already delivered or the COROUTINE_SUSPENDED marker; both are
        // returned unchanged here.
        Object result = continuation.t();
        return result;
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, S6.d_2<? super x_2> frame) {
        g_2 continuation = new g_2(1, x5.a_2.m(frame));
        continuation.u();
        this.manager.registerSource(uri, inputEvent, new DirectOrMainExecutor(0), new P.g_2(continuation));
        Object result = continuation.t();
        T6.a_2 suspended = T6.a_2.COROUTINE_SUSPENDED;
        // The suspension marker must be returned as it is so the caller suspends. Any other result
        // is dropped and x_2.a is returned instead.
        if (result == suspended) {
            return suspended;
        }
        return x_2.a;
    }

    public Object registerTrigger(Uri uri, S6.d_2<? super x_2> frame) {
        g_2 continuation = new g_2(1, x5.a_2.m(frame));
        continuation.u();
        this.manager.registerTrigger(uri, new DirectOrMainExecutor(0), new P.g_2(continuation));
        Object result = continuation.t();
        T6.a_2 suspended = T6.a_2.COROUTINE_SUSPENDED;
        // Same rule as registerSource: pass the marker through, otherwise return x_2.a.
        if (result == suspended) {
            return suspended;
        }
        return x_2.a;
    }

    public Object deleteRegistrations(DeletionRequestParams deletionRequest, S6.d_2<? super x_2> frame) {
        g_2 continuation = new g_2(1, x5.a_2.m(frame));
        continuation.u();
        MeasurementApis.createDeletionRequestBuilder();
        throw null;
    }

    public Object registerWebSource(WebSourceRequestParams webSourceRegistrationRequest, S6.d_2<? super x_2> frame) {
        g_2 continuation = new g_2(1, x5.a_2.m(frame));
        continuation.u();
        MeasurementApis.prepareWebSourceRegistration();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequestParams webTriggerRegistrationRequest, S6.d_2<? super x_2> frame) {
        g_2 continuation = new g_2(1, x5.a_2.m(frame));
        continuation.u();
        MeasurementApis.prepareWebTriggerRegistration();
        throw null;
    }
}
