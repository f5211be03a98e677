// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: ExoPlayer.Builder (p_2) with its build-called flag (t) and bandwidth-meter supplier (g) in reach.
package M2

import android.content.Context
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.common.base.Supplier

class p_2(@JvmField val context: Context) {
    @JvmField var t = false
    @JvmField var g: Supplier<BandwidthMeter>? = null
}
