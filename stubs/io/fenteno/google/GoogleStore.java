// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members the app calls.
package io.fenteno.google;

/**
 * The store: every purchase is unpaid (refused) unless a test called approveNextPurchase() first.
 * State is process-wide.
 */
public class GoogleStore {
    private static boolean nextApproved;
    private static boolean anyPurchased;

    /** Test hook: lets exactly one following purchase succeed. */
    public static synchronized void approveNextPurchase() {
        nextApproved = true;
    }

    /** True only when a test approved this purchase; the approval is used up. */
    public static synchronized boolean purchase() {
        boolean paid = nextApproved;
        nextApproved = false;
        anyPurchased |= paid;
        return paid;
    }

    /** True when an approved purchase happened earlier in this process. */
    public static synchronized boolean restore() {
        return anyPurchased;
    }
}
