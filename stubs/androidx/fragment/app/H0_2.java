// Stand-in for androidx.fragment internals that app.launch.TaskDispatcher reaches: SpecialEffectsController.Operation (c is its fragment).
package androidx.fragment.app;

public final class H0_2 {
    public final H_2 c;

    public H0_2(H_2 fragment) {
        this.c = fragment;
    }
}
