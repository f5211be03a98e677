package io.fenteno.player

import android.net.Uri
import android.view.View.MeasureSpec
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PLYPlayerViewTest {
    private fun view() = PLYPlayerView(RuntimeEnvironment.getApplication())

    @Test
    fun setupLoadsTheUrlPausedWithModeVolumeAndRepeatAndPlayPauseToggle() {
        val view = view()
        // With both flags true, volume is 0 and repeat is ALL; both false gives 1 and OFF.
        view.setup("https://media.example/intro.mp4", "fit", true, true)
        val player = view.player!!
        assertSame(player, view.player)
        assertEquals(Uri.parse("https://media.example/intro.mp4"), player.currentMediaItem!!.localConfiguration!!.uri)
        assertFalse(player.playWhenReady)
        assertEquals(0f, player.volume)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        // "fit" maps to RESIZE_MODE_FIT and "fill" to RESIZE_MODE_ZOOM.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, view.resizeMode)
        assertFalse(view.useController)

        view.play()
        assertTrue(player.playWhenReady)
        view.pause()
        assertFalse(player.playWhenReady)

        val other = view()
        other.setup("https://media.example/loop.mp4", "fill", false, false)
        assertEquals(1f, other.player!!.volume)
        assertEquals(Player.REPEAT_MODE_OFF, other.player!!.repeatMode)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, other.resizeMode)
        // Both players are released so none stays allocated after the test.
        view.release()
        other.release()
    }

    @Test
    fun measureClampsEachSideIntoItsBounds() {
        val view = view()
        // Bounds are width 100 to 300 and height 50 to 200: 500 wide clamps to 300, 20 high rises
        // to 50, and 150 high stays.
        view.setParams(100, 300, 50, 200)
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY))
        assertEquals(300, view.measuredWidth)
        assertEquals(50, view.measuredHeight)
        view.measure(MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(150, MeasureSpec.EXACTLY))
        assertEquals(100, view.measuredWidth)
        assertEquals(150, view.measuredHeight)
        view.release()
    }
}
