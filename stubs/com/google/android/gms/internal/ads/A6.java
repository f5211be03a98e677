// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): the two signal-collection flags app.dispatch.TypeDispatcher reads.
package com.google.android.gms.internal.ads;

import settings.AdFlag;

public final class A6 {
    private A6() {}

    /** Whether webview initialization for signal collection is tracked and retried. */
    public static final AdFlag C8 = new AdFlag("signal_webview_init_enabled", true);
    /** How many retries a failed initialization gets. */
    public static final AdFlag D8 = new AdFlag("signal_webview_init_max_retries", 3);
}
