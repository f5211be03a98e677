// Stand-in for ads SDK internals (its bundled ExoPlayer copy) that app.audio.AudioStreamCallback reaches: the audio sink (p: current track, l: listener, K: playing).
package com.google.android.gms.internal.ads;

import android.media.AudioTrack;

public class FE {
    public AudioTrack p;
    public ED l;
    public boolean K;
}
