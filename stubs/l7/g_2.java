// Stand-in for the kotlinx-coroutines internal that measurement.MeasurementWrapper touches: CancellableContinuationImpl under its compiled name, with (resumeMode, delegate) and the two calls u() = initCancellability(), t() = getResult().
package l7;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class g_2<T> extends CancellableContinuationImpl<T> {
    public g_2(int resumeMode, Continuation<? super T> delegate) {
        super((Continuation<T>) delegate, resumeMode);
    }

    public void u() {
        initCancellability();
    }

    public Object t() {
        return getResult();
    }
}
