package com.zaldeno.screen_mirroring

import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView
import standin.tv.MediaRendererStandIn
import utils.ActivityUtils
import java.io.File
import java.net.Socket
import java.time.Duration

/** From a media list: the preview, the device list, connecting, the casting screen and its controls. */
@RunWith(RobolectricTestRunner::class)
class CastingTest {
    /**
     * One TV per test: it is started in device() and stopped in tearDown.
     */
    private val tv = MediaRendererStandIn("Living room TV")
    private lateinit var activity: MainHolderActivity
    private lateinit var video: File
    private lateinit var photo: File

    @Before
    fun device() {
        prepareDevice()
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).consentStatus = ConsentStatus.PERSONALIZED
        // addMedia returns the files in argument order: the video first, then the photo.
        val files = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI to "clip.mp4", MediaStore.Images.Media.EXTERNAL_CONTENT_URI to "beach.jpg")
        video = files[0]
        photo = files[1]
        tv.start()
    }

    @After
    fun tearDown() {
        // Finishing and idling before the TV stops lets the activity's teardown reach a TV that is
        // still up.
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
        tv.stop()
    }

    private fun start(withTv: Boolean) {
        if (withTv) System.setProperty("upnp.search.address", tv.searchAddress())
        val intent = Intent(RuntimeEnvironment.getApplication(), MainHolderActivity::class.java)
        activity = Robolectric.buildActivity(MainHolderActivity::class.java, intent).setup().get()
        // With the TV, the device list must fill within 10 s; without it, the list must still be
        // empty after 3 s.
        assertEquals(withTv, waitFor(if (withTv) 10_000 else 3000) { !MainHolderActivity.deviceList.isNullOrEmpty() })
    }

    /** Taps, then lets time pass (a debounce window) and closes the interstitial of a gated action. */
    private fun tap(view: View) {
        view.performClick()
        // Three seconds pass the debounce window, so the next tap in a test is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        closeAd()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun destination() = activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination!!.id

    /** Opens the list, taps its first file and chooses "Cast to TV" (or the given choice), Done. */
    private fun chooseCastToTv(mediaType: String, choice: Int = R.id.radioCast) {
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.fileListFragment, bundleOf("mediaType" to mediaType))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(view<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.musicItem))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(choice).isChecked = true
        tap(dialog.findViewById(R.id.btnContinue))
        // Choosing Cast leads to the device list; any other choice leads to the preview.
        assertEquals(if (choice == R.id.radioCast) R.id.connectionFragment else R.id.fragment_media_preview, destination())
    }

    private fun tapTheTv() {
        val row = view<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Living room TV", row.findViewById<TextView>(R.id.titleTextView).text)
        tap(row)
        // The latest dialog has no radioGroup, so the choice dialog has been replaced by the
        // connecting dialog.
        assertTrue("connecting dialog", ShadowDialog.getLatestDialog().findViewById<View>(R.id.radioGroup) == null)
        assertTrue(waitFor { destination() == R.id.fragment_media_casting })
    }

    /**
     * True while something accepts connections on port 4000, where the TV fetches the file.
     */
    private fun serving() = runCatching { Socket("127.0.0.1", 4000).close() }.isSuccess

    private fun icon() = shadowOf(view<ImageView>(R.id.castIcon).drawable).createdFromResId

    @Test
    fun deviceListShowsTheEmptyTextUntilRefreshFindsTheTv() {
        start(withTv = false)
        chooseCastToTv("video")
        // Before any TV is found the screen shows this phone's own name and the empty text.
        assertEquals(ActivityUtils.getDeviceName(activity), view<TextView>(R.id.deviceNameText).text)
        assertEquals(View.VISIBLE, view<View>(R.id.emptyText).visibility)

        // Setting the address and searching again is the refresh that lets the TV be found.
        System.setProperty("upnp.search.address", tv.searchAddress())
        MainHolderActivity.dlnaObserver!!.search()
        assertTrue(waitFor { !MainHolderActivity.deviceList.isNullOrEmpty() })
        tap(view(R.id.backButton))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, view<View>(R.id.emptyText).visibility)
        tapTheTv()

        tap(view(R.id.disconnectButton))
        assertEquals(R.id.connectionFragment, destination())
        tap(view(R.id.button))
        assertEquals(R.id.fileListFragment, destination())
    }

    @Test
    fun castStopCastAgainAndDisconnect() {
        start(withTv = true)
        chooseCastToTv("video")
        tapTheTv()
        assertEquals("clip.mp4", view<TextView>(R.id.fileNameText).text)
        assertTrue(tv.awaitFetch(5000))
        // The TV must fetch from port 4000 on this device and receive the whole file, byte for
        // byte.
        assertTrue(tv.currentUri().startsWith("http://127.0.0.1:4000/"))
        assertEquals(video.length(), tv.fetchedBytes())
        assertTrue(waitFor { tv.transportState() == "PLAYING" })

        tap(view(R.id.stopButton))
        assertTrue(waitFor { tv.transportState() == "STOPPED" })
        assertEquals(R.drawable.ic_play, icon())
        // Stop only pauses the TV; the file server keeps running so play can resume.
        assertTrue("the file stays served", serving())

        tap(view(R.id.shareButton))
        // shareButton resumes play, and the icon turns back to pause.
        assertTrue(waitFor { tv.transportState() == "PLAYING" && icon() == R.drawable.ic_pause })

        tap(view(R.id.disconnectButton))
        assertTrue(waitFor { tv.transportState() == "STOPPED" })
        assertEquals(R.id.connectionFragment, destination())
        // Disconnect must also shut down the file server.
        assertFalse(serving())
    }

    @Test
    fun photoCastHasNoStopButtonsAndBackReturnsToThePhotos() {
        start(withTv = true)
        chooseCastToTv("photo")
        tapTheTv()
        // A photo has no playback, so the stop button is hidden.
        assertEquals(View.GONE, view<View>(R.id.stopButton).visibility)
        assertTrue(tv.awaitFetch(5000))
        assertEquals(photo.length(), tv.fetchedBytes())

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.fileListFragment, destination())
        // Leaving the casting screen with back also stops serving the photo.
        assertFalse(serving())
    }

    @Test
    fun previewPlaysFollowsSeeksPausesAndEnds() {
        start(withTv = false)
        chooseCastToTv("video", R.id.radioPreview)
        val video = shadowOf(view<VideoView>(R.id.videoView))
        assertEquals(this.video.path, video.videoPath)
        // 125_000 ms is 125 s, shown as "2:05".
        video.setDuration(125_000)
        video.onPreparedListener.onPrepared(null)
        val seekBar = view<SeekBar>(R.id.seekBar)
        assertEquals("2:05", view<TextView>(R.id.durationText).text)
        assertEquals(125_000, seekBar.max)
        assertEquals(ShadowVideoView.START, video.currentVideoState)

        view<VideoView>(R.id.videoView).seekTo(30_000)
        // The position is picked up after 600 ms: 30_000 ms shows as "0:30".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(30_000, seekBar.progress)
        assertEquals("0:30", view<TextView>(R.id.positionText).text)
        // Setting progress from code must not seek; only a change reported as coming from the user
        // moves the video, to 40_000.
        seekBar.progress = 40_000
        assertEquals("a seek by the code", 30_000, view<VideoView>(R.id.videoView).currentPosition)
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 40_000, true)
        assertEquals("a seek by the user", 40_000, view<VideoView>(R.id.videoView).currentPosition)

        tap(view(R.id.playPauseButton))
        assertEquals(ShadowVideoView.PAUSE, video.currentVideoState)
        assertEquals(R.drawable.ic_play, shadowOf(view<ImageView>(R.id.playPauseButton).drawable).createdFromResId)
        tap(view(R.id.playPauseButton))
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertEquals(R.drawable.ic_pause, shadowOf(view<ImageView>(R.id.playPauseButton).drawable).createdFromResId)

        // On completion the button shows play again and the seek bar goes back to 0.
        video.onCompletionListener.onCompletion(null)
        assertEquals(R.drawable.ic_play, shadowOf(view<ImageView>(R.id.playPauseButton).drawable).createdFromResId)
        assertEquals(0, seekBar.progress)
        tap(view(R.id.backButton))
        assertEquals(R.id.fileListFragment, destination())
    }

    @Test
    fun previewCastGoesOnToTheDeviceListWithTheFile() {
        start(withTv = true)
        chooseCastToTv("video", R.id.radioPreview)
        // Casting from the preview keeps the same file, so the casting screen then shows clip.mp4
        // with video controls.
        tap(view(R.id.castButton))
        assertEquals(R.id.connectionFragment, destination())
        tapTheTv()
        assertEquals("clip.mp4", view<TextView>(R.id.fileNameText).text)
        assertEquals(View.VISIBLE, view<View>(R.id.stopButton).visibility)
    }
}
