// Stand-in for a kotlinx-coroutines internal that merged library code in paywall.PaywallCallback touches
// (the key under which a context holds its Job).
package l7;

import kotlin.coroutines.CoroutineContext;

public final class d0_2 {
    /**
     * A fresh key, unlike Job.Key: no context holds an element under it.
     */
    public static final CoroutineContext.Key s = new CoroutineContext.Key() {
    };
}
