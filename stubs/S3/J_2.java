// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package S3;

import android.os.RemoteException;

/** An interstitial's content; holds the full-screen callback wrapper. */
public class J_2 {
    public s wrapper;

    public void S1(s wrapper) throws RemoteException {
        this.wrapper = wrapper;
    }
}
