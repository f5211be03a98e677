/*
 * A view that plays one media url through a player built once in the constructor, and clamps its
 * measured size to optional min/max bounds. The constructor wires a bandwidth meter into the
 * player builder. setup() loads the url as a single media item, leaves it paused, and applies
 * resize mode, volume and repeat settings. It also hides and disables the built-in controller.
 * play(), pause() and release() act on that same player, and onMeasure() reads the bounds stored
 * by setParams().
 */
package io.fenteno.player

import F3.I_2
import F3.K_2
import G3.r_2
import H3.a_2
import I.w_2
import M2.I0_2
import M2.S_2
import M2.U_2
import M2.V_2
import M2.W_2
import M2.Y_2
import M2.Z_2
import M2.a0_2
import M2.d0_2
import M2.f0_2
import M2.n_2
import M2.p_2
import M2.q_2
import M2.z0_2
import android.content.Context
import android.net.Uri
import io.fenteno.views.presentation.interfaces.PLYPlayerInterface
import java.util.Collections
import u5.N_2
import u5.z_2

internal class PLYPlayerView(context: Context) : K_2(context), PLYPlayerInterface {

    /**
     * Assigned only in init, so setup(), play(), pause() and release() all work on this one
     * instance.
     */
    private var exoPlayer: q_2
    /**
     * Size bounds in pixels used by onMeasure(); the initial value 0 disables a bound.
     */
    private var componentMinWidth = 0
    private var componentMaxWidth = 0
    private var componentMinHeight = 0
    private var componentMaxHeight = 0
    var bandwidthMeter: r_2

    init {
        // Bandwidth meter built from its builder's settings, then handed to the player builder
        val meterBuilder = G3.q_2(context)
        bandwidthMeter = r_2(meterBuilder.D, meterBuilder.E, meterBuilder.C, meterBuilder.F, meterBuilder.s)
        val playerBuilder = p_2(context)
        a_2.j(!playerBuilder.t)
        playerBuilder.g = n_2(0, bandwidthMeter)
        a_2.j(!playerBuilder.t)
        playerBuilder.t = true
        exoPlayer = I0_2(playerBuilder)
    }

    /**
     * Only stores the bounds; they take effect at the next measure pass, since nothing here
     * requests a new layout.
     */
    fun setParams(componentMinWidth: Int, componentMaxWidth: Int, componentMinHeight: Int, componentMaxHeight: Int) {
        this.componentMinWidth = componentMinWidth
        this.componentMaxWidth = componentMaxWidth
        this.componentMinHeight = componentMinHeight
        this.componentMaxHeight = componentMaxHeight
    }

    override fun setup(url: String, contentMode: String, isMuted: Boolean, repeat: Boolean) {

        // Passes the current fields back in, so the stored bounds stay as they were.
        setParams(componentMinWidth, componentMaxWidth, componentMinHeight, componentMaxHeight)

        // Media item for the url with default clipping, DRM, live and metadata settings
        val uri = Uri.parse(url)
        val clippingBuilder = S_2()
        val drmBuilder = V_2()
        val subtitles = N_2.F
        val requestMetadata = a0_2.D
        a_2.j(drmBuilder.a == null || drmBuilder.e != null)
        val localConfiguration = if (uri != null) {
            Z_2(
                uri,
                null,
                if (drmBuilder.e != null) W_2(drmBuilder) else null,
                null,
                Collections.emptyList(),
                null,
                subtitles,
                null
            )
        } else {
            null
        }
        val mediaItem = d0_2(
            "",
            U_2(clippingBuilder),
            localConfiguration,
            Y_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f),
            f0_2.j0,
            requestMetadata
        )
        val player: z0_2 = exoPlayer as w_2
        player.w0(z_2.x(mediaItem))
        // play() calls h(true) and pause() calls h(false), so this leaves the newly loaded item
        // paused until play() is called.
        exoPlayer.h(false)
        exoPlayer.c()

        // Case-sensitive match: "fit" gives 0, and anything else gives 4, including "fill", "Fit"
        // and an empty string.
        setResizeMode(when (contentMode) {
            "fit" -> 0
            "fill" -> 4
            else -> 4
        })

        setPlayer(exoPlayer)
        this.setControllerAutoShow(false)

        // Muting only sets volume 0 and leaves playback running; unmuting restores full volume 1.
        if(isMuted) exoPlayer.setVolume(0f)
        else exoPlayer.setVolume(1f)

        // Runs on every setup(), so passing repeat false replaces a value set by an earlier repeat
        // true (2 becomes 0).
        exoPlayer.X(if(repeat) 2 else 0)

        // The controller is hidden and disabled, with a 1 ms show timeout. The listener also hides
        // it again whenever it reports visibility 0.
        hideController()
        setUseController(false)
        this.setControllerAutoShow(false)
        setControllerShowTimeoutMs(1)
        this.setControllerVisibilityListener(controllerVisibilityListener)
    }

    override fun play() {
        (exoPlayer as w_2).h(true)
    }

    override fun pause() {
        (exoPlayer as w_2).h(false)
    }

    override fun release()  = exoPlayer.release()

    /**
     * Max is applied before min, so min wins when they conflict. With max width 300, min width 400
     * and a parent width of 500, the spec becomes 300 and then 400. Only the size changes; the
     * parent's mode is kept.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        var widthSpec = widthMeasureSpec
        var heightSpec = heightMeasureSpec

        if (componentMaxWidth > ZERO && componentMaxWidth < MeasureSpec.getSize(widthSpec)) {
            widthSpec = MeasureSpec.makeMeasureSpec(componentMaxWidth, MeasureSpec.getMode(widthMeasureSpec))
        }
        if (componentMinWidth > ZERO &&  componentMinWidth > MeasureSpec.getSize(widthSpec)) {
            widthSpec = MeasureSpec.makeMeasureSpec(componentMinWidth, MeasureSpec.getMode(widthMeasureSpec))
        }

        // Both checks are strict, so a bound equal to the parent size leaves the spec untouched.
        if (componentMaxHeight > ZERO && componentMaxHeight < MeasureSpec.getSize(heightSpec)) {
            heightSpec = MeasureSpec.makeMeasureSpec(componentMaxHeight, MeasureSpec.getMode(heightMeasureSpec))
        }

        if (componentMinHeight > ZERO &&  componentMinHeight > MeasureSpec.getSize(heightSpec)) {
            heightSpec = MeasureSpec.makeMeasureSpec(componentMinHeight, MeasureSpec.getMode(heightMeasureSpec))
        }

        super.onMeasure(widthSpec, heightSpec)
    }

    override fun onDetachedFromWindow() {
        // Detaches the listener that setup() attached, before the view leaves the window.
        setControllerVisibilityListener(null as I_2?)
        super.onDetachedFromWindow()
    }

    private val controllerVisibilityListener = I_2 { visibility ->
        if (visibility == ZERO) {
            hideController()
        }
    }

    companion object {
        /**
         * Also serves as the "no bound" value in onMeasure().
         */
        private const val ZERO = 0
    }
}
