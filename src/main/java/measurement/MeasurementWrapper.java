package measurement;

import kotlin.Unit;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.jvm.internal.Intrinsics;

import l7.g_2;

/**
 * Turns MeasurementManager's callback calls into suspend-style results, each through a
 * continuation built from the caller's frame.
 */
public final class MeasurementWrapper {

    public final MeasurementManager manager;

    public MeasurementWrapper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object service = context.getSystemService(MeasurementManager.class);
        Intrinsics.checkNotNullExpressionValue(service, "context.getSystemService…:class.java\n            )");
        MeasurementManager measurementManager = (MeasurementManager) service;
        Intrinsics.checkNotNullParameter(measurementManager, "mMeasurementManager");
        this.manager = measurementManager;
    }

    public Object getApiStatus(kotlin.coroutines.Continuation<? super Integer> frame) {
        g_2 continuation = new g_2(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(frame));
        continuation.u();
        // With mode 0, the callback runs on whatever thread the manager uses to deliver it.
        this.manager.getMeasurementApiStatus(new DirectOrMainExecutor(0), androidx.core.os.OutcomeReceiverKt.asOutcomeReceiver(continuation));
        // t() gives either the value already delivered or the COROUTINE_SUSPENDED marker; both are
        // returned unchanged here.
        Object result = continuation.t();
        return result;
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, kotlin.coroutines.Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(frame));
        continuation.u();
        this.manager.registerSource(uri, inputEvent, new DirectOrMainExecutor(0), androidx.core.os.OutcomeReceiverKt.asOutcomeReceiver(continuation));
        Object result = continuation.t();
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The suspension marker must be returned as it is so the caller suspends. Any other result
        // is dropped and x_2.a is returned instead.
        if (result == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    public Object registerTrigger(Uri uri, kotlin.coroutines.Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(frame));
        continuation.u();
        this.manager.registerTrigger(uri, new DirectOrMainExecutor(0), androidx.core.os.OutcomeReceiverKt.asOutcomeReceiver(continuation));
        Object result = continuation.t();
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Same rule as registerSource: pass the marker through, otherwise return x_2.a.
        if (result == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    public Object deleteRegistrations(DeletionRequestParams deletionRequest, kotlin.coroutines.Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(frame));
        continuation.u();
        MeasurementApis.createDeletionRequestBuilder();
        throw null;
    }

    public Object registerWebSource(WebSourceRequestParams webSourceRegistrationRequest, kotlin.coroutines.Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(frame));
        continuation.u();
        MeasurementApis.prepareWebSourceRegistration();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequestParams webTriggerRegistrationRequest, kotlin.coroutines.Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(frame));
        continuation.u();
        MeasurementApis.prepareWebTriggerRegistration();
        throw null;
    }
}
