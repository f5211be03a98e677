// Stand-in for a kotlinx-coroutines internal that merged library code in paywall.PaywallCallback touches
// (a job that keeps the handle on its parent behind an atomic updater).
package l7;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class n0_2 implements e0 {
    public static final AtomicReferenceFieldUpdater<n0_2, Object> C =
            AtomicReferenceFieldUpdater.newUpdater(n0_2.class, Object.class, "parentHandle");

    public volatile Object parentHandle;
}
