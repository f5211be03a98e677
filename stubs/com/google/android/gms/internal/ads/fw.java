// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): its future callback (success i, failure w) that app.dispatch.TypeDispatcher implements.
package com.google.android.gms.internal.ads;

public interface fw {
    void i(Object value);

    void w(Throwable t);
}
