package app.launch;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body with no suspension point; it makes one call to i.p_2.k with 2.
 */
public final class Task2Coroutine extends U6.i_2 implements Function2 {
    @Override
    public final S6.d_2 create(Object value, S6.d_2 completion) {
        return new Task2Coroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call creates a fresh instance and runs it to the end before returning O6.x_2.a.
        Object coroutine = this.create((l7.x_2) scope, (S6.d_2) continuation);
        O6.x_2 unit = O6.x_2.a;
        ((Task2Coroutine) coroutine).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        O6.a_2.e(value);
        i.p_2.k(2);
        return O6.x_2.a;
    }

    public Task2Coroutine(int arity, S6.d_2 completion) {
        super(arity, completion);
    }
}
