/*
 * Reacts to lifecycle events of the owner it is built with. ON_STOP only logs. Each ON_START after
 * the first launches a ForegroundRefresh coroutine on the owner's lifecycle scope, using the IO
 * dispatcher. The first ON_START is swallowed through the ignoreFirstStart flag.
 */
package app.launch;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ForegroundObserver implements LifecycleObserver {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Starts true and is cleared by the first ON_START; once false it never becomes true again for
     * this instance.
     */
    public boolean ignoreFirstStart;

    public ForegroundObserver(LifecycleOwner lifecycleOwner, Context context) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(context, "context");
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
        this.ignoreFirstStart = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onEnterBackground() {
        Log.e("sm_tag", "App is in the background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onEnterForeground() {
        if (this.ignoreFirstStart) {
            this.ignoreFirstStart = false;
            return;
        }
        Log.e("sm_tag", "App is in the foreground");
        // The coroutine belongs to the owner's lifecycle scope, so it is cancelled if that owner
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ForegroundRefresh(this, null));
    }
}
