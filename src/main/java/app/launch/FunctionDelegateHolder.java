package app.launch;

public final class FunctionDelegateHolder implements b7.f_2 {
    @Override
    public final boolean equals(Object obj) {
        // Any instance of this class is equal to any other, because both delegates are
        // FALSE_FUNCTION.
        return (obj instanceof FunctionDelegateHolder) && (obj instanceof b7.f_2) && ReturnFalseFunction.FALSE_FUNCTION.equals(((b7.f_2) obj).getFunctionDelegate());
    }

    @Override
    public final O6.c_2 getFunctionDelegate() {
        return ReturnFalseFunction.FALSE_FUNCTION;
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal holders share the delegate's hash.
        return ReturnFalseFunction.FALSE_FUNCTION.hashCode();
    }
}
