// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: the ExoPlayer implementation (I0_2) built from p_2's settings through the public ExoPlayer.Builder.
package M2

import I.w_2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class I0_2 private constructor(private val player: ExoPlayer) : q_2, w_2, ExoPlayer by player {
    /**
     * p_2.t is neither checked nor set, unlike the library builder, which allows only one build.
     */
    constructor(builder: p_2) : this(
        ExoPlayer.Builder(builder.context).also { b -> builder.g?.let { b.setBandwidthMeter(it.get()) } }.build()
    )

    override fun h(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    override fun c() = player.prepare()

    override fun X(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    override fun w0(mediaItems: List<MediaItem>) = player.setMediaItems(mediaItems)
}
