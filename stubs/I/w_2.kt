// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: the player role whose h sets play-when-ready (BasePlayer's obfuscated view).
package I

import M2.z0_2

interface w_2 : z0_2 {
    fun h(playWhenReady: Boolean)
}
