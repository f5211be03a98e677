// Stand-in for an ExoPlayer internal under an ads/measurement obfuscated name that app.launch.TaskDispatcher and app.tasks.PostedTask reach (MediaSourceList.ForwardingEventListener: D is its MediaSourceList).
package com.google.android.gms.internal.measurement;

public final class J1_2 {
    public final Object D;

    public J1_2(Object mediaSourceList) {
        this.D = mediaSourceList;
    }
}
