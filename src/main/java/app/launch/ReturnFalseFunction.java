/*
 * Function0 that returns Boolean.FALSE on every call. FALSE_FUNCTION is the shared instance that
 * FunctionDelegateHolder uses as its delegate.
 */
package app.launch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReturnFalseFunction extends Lambda implements Function0 {

    public static final ReturnFalseFunction FALSE_FUNCTION = new ReturnFalseFunction(0);

    public ReturnFalseFunction(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
