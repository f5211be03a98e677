/*
 * Holds two shared Function1 singletons that take a Boolean, unbox it and return Unit.INSTANCE, so
 * passing one as a callback discards the result.
 */
package app.launch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function1 whose two kinds behave the same: both unbox the argument as a Boolean and return
 * Unit.INSTANCE.
 */
public final class BooleanIgnoringFunction extends Lambda implements Function1 {

    public static final BooleanIgnoringFunction IGNORE_FALSE;
    public static final BooleanIgnoringFunction IGNORE_TRUE;
    public final int kind;

    static {
        // The first argument, 1, is the arity given to Lambda; the second becomes kind.
        BooleanIgnoringFunction booleanIgnoringFunction = new BooleanIgnoringFunction(1, 0);
        IGNORE_FALSE = booleanIgnoringFunction;
        BooleanIgnoringFunction booleanIgnoringFunction2 = new BooleanIgnoringFunction(1, 1);
        IGNORE_TRUE = booleanIgnoringFunction2;
    }

    public BooleanIgnoringFunction(int i, int kind) {
        super(i);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Unboxing casts to Boolean first, so a non-Boolean argument throws
                // ClassCastException and null throws NullPointerException.
                boolean z = ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            }
            default: {
                boolean z = ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            }
        }
    }
}
