package app.screens;

import app.launch.ServerRequestTask;
import app.launch.StartupThread;
import app.result.TaskResult;
import app.ui.CastControls;

import mirror.CastControl;

import streams.StreamHandle;

import http.HttpConnection;

import kotlin.Unit;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.a0_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.zaldeno.screen_mirroring.Splash;
import com.zaldeno.screen_mirroring.ui.castingview.MediaCastFragment;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;

import futures.Completer;
import futures.SafeFuture;

import navigation.BackStackEntry;
import navigation.NavDestination;
import navigation.NavGraph;
import navigation.NavHost;
import navigation.NavOptions;
import navigation.NavOptionsBuilder;
import navigation.NavOptionsData;
import navigation.Navigator;
import navigation.NavigatorState;
import navigation.ParentStep;

import casting.CastCallback;
import dispatch.HandlerDispatcher;
import navutil.GraphSearch;

import app.callbacks.EntitlementCallback;
import castbinding.MediaCastBinding;

/**
 * Single-argument function object that runs one of several callbacks, selected by
 * {@code kind}, on the given target and payload.
 */
public final class ResultCallback extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke(); any value above 6 is handled by the default navigation
     * branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    public ResultCallback(Object target, Object payload, int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {

        ServerRequestTask registerTask;
        Ref.BooleanRef registered;
        Splash splash;
        BackStackEntry result = null;
        switch (this.kind) {
            case 0:
                Throwable failure = (Throwable) obj;
                Completer completer = (Completer) this.target;
                // A null throwable means the job completed, so its result is set. A cancellation
                // cancels the future and any other throwable fails it. The completer's references
                // are cleared only when that call succeeds.
                if (failure == null) {
                    completer.set(((Deferred) this.payload).getCompleted());
                } else if (failure instanceof CancellationException) {
                    completer.attemptedSetting = true;
                    SafeFuture cancelledFuture = completer.future;
                    if (cancelledFuture != null && cancelledFuture.delegate.cancel(true)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                } else {
                    completer.attemptedSetting = true;
                    SafeFuture failedFuture = completer.future;
                    if (failedFuture != null && failedFuture.delegate.setException(failure)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                TaskResult callResult = (TaskResult) obj;
                Throwable error = callResult.error;
                // On error the payload flag is left unset and nothing is stored.
                if (error != null) {
                    Log.e("sm_tag", "Error: " + error.getMessage(), error);
                    return Unit.INSTANCE;
                }
                registerTask = (ServerRequestTask) this.target;
                registered = (Ref.BooleanRef) this.payload;
                Object value = callResult.value;
                Log.d("sm_tag", "Result received");
                try {
                    registerTask.referrer = String.valueOf(value);
                    registered.element = true;
                    Log.i("sm_tag", "Bearer token stored");

                } catch (Exception e) {
                    Log.e("sm_tag", "Error while register: " + e.getMessage());
                }
                return Unit.INSTANCE;

            case 2:
                TaskResult splashResult = (TaskResult) obj;
                splash = (Splash) this.payload;
                Throwable splashError = splashResult.error;
                if (splashError == null) {
                    Object token = splashResult.value;
                    Log.d("sm_tag", "Result received");
                    try {
                        // A non-String token throws ClassCastException here, which shows the
                        // fallback layout; registration still continues afterwards.
                        splash.bearerToken = (String) token;

                        Log.i("sm_tag", "Bearer token stored");

                    } catch (Exception e2) {
                        Log.e("sm_tag", "Error while register: " + e2.getMessage());
                        splash.setContentView((int) 2131624003);
                    }
                    StartupThread startupFlow = (StartupThread) this.target;
                    String savedToken = splash.bearerToken;
                    // A missing token is registered as an empty string.
                    savedToken = savedToken == null ? "" : savedToken;
                    new ServerRequestTask(savedToken, new EntitlementCallback(startupFlow, splash)).execute(new Void[0]);
                } else {
                    Log.e("sm_tag", "Error: " + splashError.getMessage(), splashError);
                    // Failure lets startup continue anyway. The message opens a brace but never
                    // closes it.
                    splash.startOurApp("Failed to register. Start anyway. Exception: {" + splashError.getMessage());
                }
                return Unit.INSTANCE;

            case 3:
                IOException ioException = (IOException) obj;

                HttpConnection connection = (HttpConnection) this.target;
                // Runs the failure callback under the connection's monitor so it is serialized
                // with other locked work on that connection.
                synchronized (connection) {
                    ((StreamHandle) this.payload).onFailure();
                }
                return Unit.INSTANCE;

            case 4:
                View clickedView = (View) obj;

                MediaCastFragment mediaCastFragment = (MediaCastFragment) this.target;
                // Toggles: while casting, a click stops the cast, resets the icon if the binding
                // exists and clears the flag. Otherwise a new cast starts and the flag is not
                // changed here.
                if (mediaCastFragment.casting) {
                    CastControl activeControl = MainHolderActivity.castControl;
                    CastControl.send(CastControls.STOP);
                    MediaCastBinding binding = mediaCastFragment.binding;
                    ImageView castIcon = binding != null ? (ImageView) binding.castIcon : null;
                    if (castIcon != null) {
                        castIcon.setImageResource(2131230871);

                    }
                    mediaCastFragment.casting = false;
                } else {
                    String url = (String) this.payload;
                    CastControl activeControl = MainHolderActivity.castControl;
                    int mediaType = mediaCastFragment.mediaType;
                    CastCallback castCallback = new CastCallback(mediaCastFragment, 0);
                    CastControl.cast(url, mediaType, castCallback);

                }
                return Unit.INSTANCE;
            case 5:
                Throwable cause = (Throwable) obj;
                HandlerDispatcher dispatcher = (HandlerDispatcher) this.target;
                Runnable runnable = (Runnable) this.payload;
                // Whatever the throwable, the runnable is removed from the handler so it never
                // runs after the job ends.
                dispatcher.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            case 6:
                NavOptionsBuilder builder = (NavOptionsBuilder) obj;
                NavOptionsData options = builder.options;
                options.enterAnim = 0;
                options.exitAnim = 0;
                // -1 for the pop animations, unlike 0 for enter and exit.
                options.popEnterAnim = -1;
                options.popExitAnim = -1;
                NavDestination destination = (NavDestination) this.target;
                if (destination instanceof NavGraph) {
                    int defaultId = NavDestination.DEFAULT_ID;
                    // Walk up the parent chain looking for the current destination's parent.
                    Iterator it = SequencesKt.generateSequence(destination, ParentStep.INSTANCE).iterator();
                    while (true) {
                        // No ancestor equals the current destination's parent: pop inclusively up
                        // to the graph's start destination. A match leaves the pop-up target
                        // unset.
                        if (!it.hasNext()) {
                            int defaultStartId = NavGraph.DEFAULT_START_ID;
                            builder.popUpToId = GraphSearch.findStartDestination(((NavHost) this.payload).graph()).id;
                            builder.popUpToInclusive = true;
                            break;
                        }
                        NavDestination next = (NavDestination) it.next();
                        NavDestination current = ((NavHost) this.payload).currentDestination();
                        if (Intrinsics.areEqual(next, current != null ? current.parent : null)) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                BackStackEntry entry = (BackStackEntry) obj;
                NavDestination entryDestination = entry.destination;
                NavDestination candidate = entryDestination instanceof NavDestination ? entryDestination : null;
                if (candidate != null) {
                    Bundle arguments = entry.arguments();
                    Navigator navigator = (Navigator) this.target;
                    NavDestination resolved = navigator.navigate(candidate, arguments, (NavOptions) this.payload);
                    // A null result means the navigator did not navigate, and null is returned.
                    // The same destination reuses the entry; a different one builds a new entry
                    // with default arguments merged in.
                    if (resolved != null) {
                        if (resolved.equals(candidate)) {
                            result = entry;
                        } else {
                            NavigatorState state = navigator.state();
                            result = a0_2.q(state.host.context, resolved, resolved.addDefaultArguments(entry.arguments()), state.host.hostLifecycleState(), state.host.viewModel);
                        }
                    }
                }
                return result;
        }
    }
}
