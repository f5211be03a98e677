// Stand-in for androidx.fragment internals that app.launch.TaskDispatcher reaches: DefaultSpecialEffectsController's AnimationEffect (c is its animation info, whose operation a completes effects).
package androidx.fragment.app;

import java.util.HashSet;
import java.util.Set;

public final class e_2 {
    public final Info c;

    public e_2(Operation operation) {
        this.c = new Info(operation);
        operation.effects.add(this);
    }

    public static final class Info {
        public final Operation a;

        Info(Operation operation) {
            this.a = operation;
        }
    }

    /** An operation that is complete once every effect started on it has completed. */
    public static final class Operation {
        public final Set<Object> effects = new HashSet<>();
        public boolean isComplete;

        /** completeEffect */
        public void c(Object effect) {
            if (effects.remove(effect) && effects.isEmpty()) {
                isComplete = true;
            }
        }
    }
}
