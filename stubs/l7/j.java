// Stand-in for a kotlinx-coroutines internal that merged library code in paywall.PaywallCallback touches
// (a child's handle on its parent job).
package l7;

public interface j {
    e0 getParent();
}
