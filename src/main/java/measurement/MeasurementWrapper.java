/*
 * Adapts the platform MeasurementManager's callback API to Kotlin suspending calls. Each method
 * wraps the caller's continuation frame in a g_2 object and calls u on it. It then passes the
 * manager an outcome receiver built from that object plus a DirectOrDiskIoExecutor in mode 0, and
 * returns what t yields. Mode 0 runs the manager's callback on whichever thread delivers it, with
 * no extra hop.
 */
package measurement;

import kotlin.Unit;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import androidx.core.os.OutcomeReceiverKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import l7.g_2;

public final class MeasurementWrapper {

    public final MeasurementManager manager;

    /**
     * If getSystemService returns null, the Kotlin null check throws, so a constructed wrapper
     * always holds a non-null manager.
     */
    public MeasurementWrapper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object service = context.getSystemService(MeasurementManager.class);
        Intrinsics.checkNotNullExpressionValue(service, "context.getSystemService…:class.java\n            )");
        MeasurementManager measurementManager = (MeasurementManager) service;
        Intrinsics.checkNotNullParameter(measurementManager, "mMeasurementManager");
        this.manager = measurementManager;
    }

    public Object getApiStatus(Continuation<? super Integer> frame) {
        // intercepted(frame) lets the continuation resume through the caller's dispatcher.
        g_2 continuation = new g_2(1, IntrinsicsKt.intercepted(frame));
        continuation.u();
        this.manager.getMeasurementApiStatus(new DirectOrDiskIoExecutor(0), OutcomeReceiverKt.asOutcomeReceiver(continuation));
        // The status integer or the suspension marker from t is returned unchanged, unlike the
        // register methods, which map a completed result to Unit.
        Object result = continuation.t();
        return result;
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, IntrinsicsKt.intercepted(frame));
        continuation.u();
        // The input event travels with the source URI; registerTrigger takes only a URI.
        this.manager.registerSource(uri, inputEvent, new DirectOrDiskIoExecutor(0), OutcomeReceiverKt.asOutcomeReceiver(continuation));
        Object result = continuation.t();
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The suspension marker must be returned as it is so the caller suspends. Any other result
        // is dropped and Unit.INSTANCE is returned instead.
        if (result == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    public Object registerTrigger(Uri uri, Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, IntrinsicsKt.intercepted(frame));
        continuation.u();
        this.manager.registerTrigger(uri, new DirectOrDiskIoExecutor(0), OutcomeReceiverKt.asOutcomeReceiver(continuation));
        Object result = continuation.t();
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Same rule as registerSource: pass the marker through, otherwise return Unit.INSTANCE.
        if (result == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    public Object deleteRegistrations(DeletionRequestParams deletionRequest, Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, IntrinsicsKt.intercepted(frame));
        continuation.u();
        MeasurementApis.createDeletionRequestBuilder();
        throw null;
    }

    public Object registerWebSource(WebSourceRequestParams webSourceRegistrationRequest, Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, IntrinsicsKt.intercepted(frame));
        continuation.u();
        MeasurementApis.prepareWebSourceRegistration();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequestParams webTriggerRegistrationRequest, Continuation<? super Unit> frame) {
        g_2 continuation = new g_2(1, IntrinsicsKt.intercepted(frame));
        continuation.u();
        MeasurementApis.prepareWebTriggerRegistration();
        throw null;
    }
}
