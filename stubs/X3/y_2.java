// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package X3;

/** Mediation mapper flags: p = overrides impression recording, q = overrides click handling. */
public class y_2 {
    public boolean p;
    public boolean q;
}
