// Stand-in for the Google Mobile Ads SDK (not on Maven Central): the InterstitialAd type under the name app.launch.TaskDispatcher uses; no network.
package W3;

import android.app.Activity;

/** An interstitial ad; b(activity) shows it. */
public abstract class a_2 {
    public abstract void show(Activity activity);

    public void b(Activity activity) {
        show(activity);
    }
}
