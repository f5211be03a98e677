// Stand-in for androidx.fragment internals that app.launch.TaskDispatcher reaches: a Fragment whose package-private getEnterTransitionCallback is callable from outside the package.
package androidx.fragment.app;

import androidx.core.app.SharedElementCallback;

public class H_2 extends Fragment {
    @Override
    public SharedElementCallback getEnterTransitionCallback() {
        return super.getEnterTransitionCallback();
    }
}
