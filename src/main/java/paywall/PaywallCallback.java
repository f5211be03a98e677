/*
 * Implements three unrelated two-argument callbacks, chosen by kind, each reading its context from
 * the state object. Kind 1 receives a fetched presentation or an error for a launcher. It either
 * shows the presentation's view, leaves the screen alone, or closes; the view it builds reports
 * back through a new kind 0 instance sharing the same launcher. Kind 0 reacts to the user's choice
 * on that view and moves to MainHolderActivity in the purchase case. Every other kind acts as a
 * fold step over coroutine context elements, counting them against a collector's context and
 * rejecting an emission from a different job.
 */
package paywall;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import launcher.PurchaselyLauncher;

import com.zaldeno.screen_mirroring.MainHolderActivity;

import io.fenteno.ext.PLYPresentation;
import io.fenteno.ext.PLYPresentationType;
import io.fenteno.ext.PLYPresentationViewProperties;
import io.fenteno.ext.PLYProductViewResult;
import io.fenteno.models.PLYError;
import io.fenteno.models.PLYPlan;
import io.fenteno.views.presentation.PLYPresentationView;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import l7.d0_2;
import l7.e0;
import l7.n0_2;

import p7.t_2;

import q7.r_2;

public final class PaywallCallback extends Lambda implements Function2 {
    public final int kind;
    public final Object state;

    public PaywallCallback(int kind, Object state) {
        super(2);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object unit = Unit.INSTANCE;
        Object target = this.state;
        int n = this.kind;
        PLYPresentationType presentationType = null;
        switch (n) {
            case 1: {
                PLYPresentation presentation = (PLYPresentation) first;
                PLYError error = (PLYError) second;
                PurchaselyLauncher launcher = (PurchaselyLauncher) target;
                // A fetch error is only logged; onClose is not called on this path.
                if (error != null) {
                    Log.e("sm_tag", "Error fetching paywall (" + (String) launcher.placementId + ")", error);
                } else {
                    int typeCase;
                    if (presentation != null) {
                        presentationType = presentation.getType();
                    }
                    // A null presentation or type becomes -1; otherwise PresentationTypeMap turns
                    // the ordinal into 1 for NORMAL, 2 for FALLBACK, 3 for DEACTIVATED and 0 for
                    // any other type.
                    if (presentationType == null) {
                        typeCase = -1;
                    } else {
                        switch (PresentationTypeMap.$EnumSwitchMapping$0[presentationType.ordinal()]) {
                            case 1: {
                                typeCase = 1;
                                break;
                            }
                            case 2: {
                                typeCase = 2;
                                break;
                            }
                            case 3: {
                                typeCase = 3;
                                break;
                            }
                            default: {
                                typeCase = 0;
                            }
                        }
                    }
                    // Cases 1 and 2 show the view, 3 leaves the screen as it is, and 0 or -1 log
                    // and invoke onClose.
                    if (typeCase != 1 && typeCase != 2) {
                        if (typeCase != 3) {
                            Log.e("sm_tag", "No presentation, it means an error was triggered. ");
                            ((Function0) launcher.onClose).invoke();
                        }
                    } else {
                        AppCompatActivity activity = (AppCompatActivity) launcher.activity;
                        PLYPresentationViewProperties viewProperties = new PLYPresentationViewProperties((Function0) launcher.onClose);
                        PaywallCallback resultCallback = new PaywallCallback(0, launcher);
                        // presentation is non-null here because a case of 1 or 2 needs a type read
                        // from it; the built view replaces the activity's whole content.
                        PLYPresentationView presentationView = presentation.buildView(activity, viewProperties, resultCallback);
                        ((AppCompatActivity) launcher.activity).setContentView(presentationView);
                    }
                }
                return unit;
            }
            case 0: {
                PLYProductViewResult result = (PLYProductViewResult) first;
                PLYPlan plan = (PLYPlan) second;
                Intrinsics.checkNotNullParameter(result, "result");
                // The switch uses the raw ordinal, not ProductViewResultMap, so cases 0, 1 and 2
                // follow the enum's declaration order. The log texts treat these cases as
                // purchase, cancel and restore, and other ordinals do nothing.
                switch (result.ordinal()) {
                    case 0: {
                        StringBuilder stringBuilder = new StringBuilder("Fenteno (").append((String) ((PurchaselyLauncher) target).placementId).append("): User purchased ");
                        // A null plan logs the text null in place of the name.
                        String planName = plan != null ? plan.getName() : null;
                        Log.i("sm_tag", stringBuilder.append(planName).toString());
                        {
                            GlobalScope scope = GlobalScope.INSTANCE;
                            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                            // The task runs in GlobalScope on the main dispatcher, so it is not
                            // cancelled when this activity finishes below.
                            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PaywallTask(2, null));
                            AppCompatActivity activity = (AppCompatActivity) ((PurchaselyLauncher) target).activity;
                            Context context = activity.getBaseContext();
                            Intent intent = new Intent(context, MainHolderActivity.class);
                            Log.i("sm_tag", "Is entitled: true");
                            Log.i("sm_tag", "Now start our MainHolderActivity");
                            intent.putExtra("is_entitled", true);
                            // Both intent flags are added before startActivity, and finish then
                            // closes the activity hosting the paywall.
                            intent.addFlags(268435456);
                            intent.addFlags(67108864);
                            activity.startActivity(intent);
                            activity.finish();
                            break;
                        }
                    }
                    case 1: {
                        StringBuilder stringBuilder = new StringBuilder("Fenteno (").append((String) ((PurchaselyLauncher) target).placementId).append("): User cancelled purchase: ");
                        String planName = plan != null ? plan.getName() : null;
                        Log.i("sm_tag", stringBuilder.append(planName).toString());
                        // Only the placement named paywall closes on a cancel; other placements
                        // keep showing their view.
                        if (Intrinsics.areEqual((String) ((PurchaselyLauncher) target).placementId, "paywall")) {
                            ((Function0) ((PurchaselyLauncher) target).onClose).invoke();
                            break;
                        }
                        break;
                    }
                    case 2: {
                        StringBuilder stringBuilder = new StringBuilder("Fenteno (").append((String) ((PurchaselyLauncher) target).placementId).append("): User restored ");
                        String planName = plan != null ? plan.getName() : null;
                        Log.i("sm_tag", stringBuilder.append(planName).toString());
                        break;
                    }
                }
                return unit;
            }
        }
        // Fold step: first is the running count and second is the next context element. state
        // holds the collector whose C context the element is compared against.
        int count = ((Number) first).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) second;
        t_2 collector = (t_2) target;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element collectedElement = collector.C.get(key);
        if (key != d0_2.s) {
            // For any key other than d0_2.s, an element matching the collector's entry adds one,
            // e.g. 2 becomes 3, while a mismatch returns Integer.MIN_VALUE.
            return element != collectedElement ? Integer.MIN_VALUE : count + 1;
        }
        e0 expectedJob = (e0) collectedElement;
        e0 job = (e0) element;
        e0 emittingJob = null;
        // Walk up past scope coroutines to find the job that actually emits
        while (job != null) {
            if (job == expectedJob || !(job instanceof r_2)) {
                emittingJob = job;
                break;
            }
            // This reads the parent handle kept for this job; a null handle ends the walk with no
            // emitting job.
            l7.j parentHandle = (l7.j) n0_2.C.get((n0_2) job);
            if (parentHandle != null) {
                job = parentHandle.getParent();
                continue;
            }
            job = null;
        }
        // Reaching a different job, or null while one was expected, means the emission came from
        // another coroutine.
        if (emittingJob != expectedJob) {
            throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emittingJob + ", expected child of " + expectedJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
        }
        // With no expected job and none found, the count stays the same, e.g. 3 stays 3; otherwise
        // it becomes 4.
        if (expectedJob == null) return count;
        return count + 1;
    }
}
