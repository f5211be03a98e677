// Stand-in for a kotlinx-coroutines internal that merged library code in paywall.PaywallCallback touches
// (the flow collector's Job role).
package l7;

public interface e0 {
}
