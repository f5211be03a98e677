package app.launch;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body with no suspension point; it makes one call to AppCompatDelegate.setDefaultNightMode with MODE_NIGHT_YES.
 */
public final class DarkModeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored. Arity 2 matches the Function2 this class implements.
        return new DarkModeCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call creates a fresh instance and runs it to the end before returning Unit.INSTANCE.
        Object coroutine = this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        ((DarkModeCoroutine) coroutine).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if resumed with a failure, before the mode is changed.
        ResultKt.throwOnFailure(value);
        // Applies to every activity of the process; AppCompat recreates activities already started
        // so they pick up the mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        return Unit.INSTANCE;
    }

    public DarkModeCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
