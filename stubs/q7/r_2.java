// Stand-in for a kotlinx-coroutines internal that merged library code in paywall.PaywallCallback touches
// (a scope coroutine, which flow emission looks through to its parent).
package q7;

public abstract class r_2 extends l7.n0_2 {
}
