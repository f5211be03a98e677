// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: the bandwidth meter (r_2) and DefaultBandwidthMeter's private constructor, built through the public builder.
@file:JvmName("BandwidthMeterStandIn")
package G3

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock

typealias r_2 = com.google.android.exoplayer2.upstream.BandwidthMeter

fun r_2(context: Context?, initialBitrateEstimates: Map<Int, Long>, slidingWindowMaxWeight: Int, clock: Clock, resetOnNetworkTypeChange: Boolean): DefaultBandwidthMeter {
    // A null context throws here, unlike the library constructor, which accepts null.
    val builder = DefaultBandwidthMeter.Builder(context!!)
        .setSlidingWindowMaxWeight(slidingWindowMaxWeight)
        .setClock(clock)
        .setResetOnNetworkTypeChange(resetOnNetworkTypeChange)
    for ((networkType, estimate) in initialBitrateEstimates) builder.setInitialBitrateEstimate(networkType, estimate)
    return builder.build()
}
