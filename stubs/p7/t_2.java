// Stand-in for a kotlinx-coroutines internal that merged library code in paywall.PaywallCallback touches
// (the flow collector and the context it was collected in).
package p7;

import kotlin.coroutines.CoroutineContext;

public final class t_2 {
    public final CoroutineContext C;

    public t_2(CoroutineContext collectContext) {
        this.C = collectContext;
    }
}
