// Stand-in for ads SDK internals (its bundled ExoPlayer copy) that app.audio.AudioStreamCallback reaches: the audio sink listener (C: its renderer).
package com.google.android.gms.internal.ads;

public class ED {
    public final Object C;

    public ED(Object renderer) {
        this.C = renderer;
    }
}
