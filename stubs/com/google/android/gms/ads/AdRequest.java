// Stand-in for the Google Mobile Ads SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request; the stand-in ads load the same for any extras (e.g. the "npa" extra). */
public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public Builder() {}

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
