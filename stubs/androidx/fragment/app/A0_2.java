// Stand-in for androidx.fragment internals that app.launch.TaskDispatcher reaches: the platform FragmentTransitionImpl.
package androidx.fragment.app;

public class A0_2 extends C0_2 {
}
