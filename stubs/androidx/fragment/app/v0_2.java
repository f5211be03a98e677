// Stand-in for androidx.fragment internals that app.launch.TaskDispatcher reaches: FragmentTransition (a is its PLATFORM_IMPL).
package androidx.fragment.app;

public final class v0_2 {
    public static final A0_2 a = new A0_2();

    private v0_2() {}
}
