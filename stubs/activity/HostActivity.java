// Stand-in for androidx.activity internals that app.playback.MessageTask reaches: ComponentActivity's synthetic accessor for addObserverForBackInvoker.
package activity;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public class HostActivity extends ComponentActivity {
    /** Once the activity is created, the dispatcher also hands its callbacks to the window's back invoker. */
    public static void _access$addObserverForBackInvoker(HostActivity activity, OnBackPressedDispatcher dispatcher) {
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                // Activity.getOnBackInvokedDispatcher exists only from API 33.
                dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
            }
        });
    }
}
