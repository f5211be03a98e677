// Stand-in for the back stack entry factory that merged library code in app.screens.ResultCallback touches.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import navigation.BackStackEntry;
import navigation.NavDestination;

public final class a0_2 {
    public static BackStackEntry q(Context context, NavDestination destination, Bundle arguments,
                                   Lifecycle.State hostLifecycleState, Object viewModel) {
        // This stub drops the context, host lifecycle state and view model that the real factory
        // keeps.
        return new BackStackEntry(destination, arguments);
    }
}
