// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: DefaultBandwidthMeter.Builder (q_2) with its settings in reach.
package G3

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock

/** D context, E initial bitrate estimates by network type (empty: the country defaults), C sliding-window weight, F clock, s reset on network change. */
class q_2(context: Context) {
    @JvmField var D: Context? = context.applicationContext
    @JvmField var E: Map<Int, Long> = emptyMap()
    @JvmField var C: Int = DefaultBandwidthMeter.DEFAULT_SLIDING_WINDOW_MAX_WEIGHT
    @JvmField var F: Clock = Clock.DEFAULT
    @JvmField var s: Boolean = true
}
