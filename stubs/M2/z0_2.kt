// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: Player with w0 (setMediaItems).
package M2

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

interface z0_2 : Player {
    fun w0(mediaItems: List<MediaItem>)
}
