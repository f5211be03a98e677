// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: MediaItem's builders and private constructors (S_2 clipping builder, U_2 clipping properties, V_2 DRM builder, W_2 DRM configuration, Y_2 live configuration, Z_2 local configuration, d0_2 the item, a0_2 and f0_2 the empty metadata), built through the public MediaItem.Builder.
@file:JvmName("MediaItemPartsStandIn")
package M2

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.offline.StreamKey
import java.util.UUID

typealias S_2 = MediaItem.ClippingConfiguration.Builder

fun U_2(builder: MediaItem.ClippingConfiguration.Builder): MediaItem.ClippingProperties = builder.buildClippingProperties()

/** DRM settings being built: a license URI, e scheme UUID. */
class V_2 {
    @JvmField var a: Uri? = null
    @JvmField var e: UUID? = null
}

/**
 * Only the scheme and license URI carry over. Every other DRM setting takes the library builder's
 * default.
 */
fun W_2(builder: V_2): MediaItem.DrmConfiguration = MediaItem.DrmConfiguration.Builder(builder.e!!).setLicenseUri(builder.a).build()

typealias Y_2 = MediaItem.LiveConfiguration

fun Z_2(
    uri: Uri, mimeType: String?, drmConfiguration: MediaItem.DrmConfiguration?, adsConfiguration: MediaItem.AdsConfiguration?,
    streamKeys: List<StreamKey>, customCacheKey: String?, subtitleConfigurations: List<MediaItem.SubtitleConfiguration>, tag: Any?
): MediaItem.LocalConfiguration = MediaItem.Builder().setUri(uri).setMimeType(mimeType).setDrmConfiguration(drmConfiguration)
    .setAdsConfiguration(adsConfiguration).setStreamKeys(streamKeys).setCustomCacheKey(customCacheKey)
    .setSubtitleConfigurations(subtitleConfigurations).setTag(tag).build().localConfiguration!!

fun d0_2(
    mediaId: String, clippingConfiguration: MediaItem.ClippingConfiguration, localConfiguration: MediaItem.LocalConfiguration?,
    liveConfiguration: MediaItem.LiveConfiguration, mediaMetadata: MediaMetadata, requestMetadata: MediaItem.RequestMetadata
): MediaItem {
    val builder = MediaItem.Builder().setMediaId(mediaId).setClippingConfiguration(clippingConfiguration)
        .setLiveConfiguration(liveConfiguration).setMediaMetadata(mediaMetadata).setRequestMetadata(requestMetadata)
    if (localConfiguration != null) {
        builder.setUri(localConfiguration.uri).setMimeType(localConfiguration.mimeType)
            .setDrmConfiguration(localConfiguration.drmConfiguration).setAdsConfiguration(localConfiguration.adsConfiguration)
            .setStreamKeys(localConfiguration.streamKeys).setCustomCacheKey(localConfiguration.customCacheKey)
            .setSubtitleConfigurations(localConfiguration.subtitleConfigurations).setTag(localConfiguration.tag)
    }
    return builder.build()
}

object a0_2 {
    @JvmField
    val D: MediaItem.RequestMetadata = MediaItem.RequestMetadata.EMPTY
}

object f0_2 {
    @JvmField
    val j0: MediaMetadata = MediaMetadata.EMPTY
}
