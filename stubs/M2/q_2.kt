// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: ExoPlayer with h (setPlayWhenReady), c (prepare) and X (setRepeatMode).
package M2

import com.google.android.exoplayer2.ExoPlayer

interface q_2 : ExoPlayer {
    fun h(playWhenReady: Boolean)
    fun c()
    fun X(repeatMode: Int)
}
