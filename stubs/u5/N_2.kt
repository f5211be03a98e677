// Stand-in for obfuscated Guava names that io.fenteno.player.PLYPlayerView uses: ImmutableList (N_2.F is the empty list).
package u5

import com.google.common.collect.ImmutableList

object N_2 {
    @JvmField
    val F: ImmutableList<Nothing> = ImmutableList.of()
}
