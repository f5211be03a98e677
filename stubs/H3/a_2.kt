// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: Assertions (a_2.j is checkState).
package H3

import com.google.android.exoplayer2.util.Assertions

object a_2 {
    @JvmStatic
    fun j(expression: Boolean) = Assertions.checkState(expression)
}
