// Stand-in for the Google Mobile Ads SDK (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/** Holds the extras bundles added per adapter class (e.g. the "npa" extra). */
public class AdRequest {
    private final Map<Class<?>, Bundle> extras;

    private AdRequest(Builder builder) {
        extras = new HashMap<>(builder.extras);
    }

    /** The bundle added for adapterClass, or null. */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder() {}

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
