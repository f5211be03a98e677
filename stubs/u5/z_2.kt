// Stand-in for obfuscated Guava names that io.fenteno.player.PLYPlayerView uses: ImmutableList's static factories (z_2.x is of(element)).
package u5

import com.google.common.collect.ImmutableList

object z_2 {
    @JvmStatic
    fun <E : Any> x(element: E): ImmutableList<E> = ImmutableList.of(element)
}
