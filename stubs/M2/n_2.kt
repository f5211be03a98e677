// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: the supplier lambda that hands the builder a given bandwidth meter.
package M2

import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.common.base.Supplier

class n_2(kind: Int, private val bandwidthMeter: BandwidthMeter) : Supplier<BandwidthMeter> {
    override fun get(): BandwidthMeter = bandwidthMeter
}
