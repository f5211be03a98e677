// Stand-in for androidx.fragment internals that app.launch.TaskDispatcher reaches: DefaultSpecialEffectsController's TransitionEffect (n its shared elements, o whether it pops).
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public final class n_2 {
    public final ArrayList<View> n;
    public final boolean o;

    public n_2(ArrayList<View> sharedElements, boolean isPop) {
        this.n = sharedElements;
        this.o = isPop;
    }
}
