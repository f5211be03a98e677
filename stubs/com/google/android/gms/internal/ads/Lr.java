// Stand-in for ads SDK internals (its bundled ExoPlayer copy) that app.audio.AudioStreamCallback reaches: the StreamEventCallback owner (field d is the audio sink).
package com.google.android.gms.internal.ads;

public class Lr {
    public final Object d;

    public Lr(Object sink) {
        this.d = sink;
    }
}
