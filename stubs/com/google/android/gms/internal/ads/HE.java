// Stand-in for ads SDK internals (its bundled ExoPlayer copy) that app.audio.AudioStreamCallback reaches: the audio renderer (g1: its wakeup listener).
package com.google.android.gms.internal.ads;

public class HE {
    public FD g1;
}
