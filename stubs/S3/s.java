// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package S3;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Wraps a full-screen content callback. */
public class s {
    public final FullScreenContentCallback callback;

    public s(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
