/*
 * FunctionAdapter whose delegate is always ReturnFalseFunction.FALSE_FUNCTION. Equality and
 * hashCode follow that delegate, so all instances equal one another and share one hash.
 */
package app.launch;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionDelegateHolder implements FunctionAdapter {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FunctionDelegateHolder) && (obj instanceof FunctionAdapter) && ReturnFalseFunction.FALSE_FUNCTION.equals(((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final Function getFunctionDelegate() {
        return ReturnFalseFunction.FALSE_FUNCTION;
    }

    @Override
    public final int hashCode() {
        return ReturnFalseFunction.FALSE_FUNCTION.hashCode();
    }
}
