package app.media

import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.common.collect.ImmutableList
import io.fenteno.views.presentation.models.Component
import io.fenteno.views.presentation.views.FentenoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import refs.StateRef

@RunWith(RobolectricTestRunner::class)
class ClickHandlerTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun choosingATrackOverridesItsGroupReenablesTheTypeAndNamesItInTheSettings() {
        val panel = PlayerControlPanel(context)
        val settings = MediaAdapter(panel, arrayOf("Speed", "Audio track"), arrayOf(null, null))
        val audio = TrackGroup(Format.Builder().setSampleMimeType("audio/mp4a-latm").setLabel("fr").build(),
            Format.Builder().setSampleMimeType("audio/mp4a-latm").setLabel("en").build())
        val tracks = Tracks(ImmutableList.of(Tracks.Group(audio, false, intArrayOf(4, 4), booleanArrayOf(true, false))))
        val player = ExoPlayer.Builder(context).build()
        // Audio starts disabled, so the click must re-enable the audio type as well as add the
        // override.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
        // The English track sits at index 1 of the group, and the French track at index 0 is the
        // one marked selected.
        val click = ClickHandler(TrackListAdapter(panel, settings), player, audio, MediaItemRef(tracks, 0, 1, "English"), 0)
        click.onClick(View(context))
        assertEquals(listOf(1), player.trackSelectionParameters.overrides[audio]?.trackIndices)
        assertFalse(C.TRACK_TYPE_AUDIO in player.trackSelectionParameters.disabledTrackTypes)
        assertEquals("English", (settings.secondaryData as Array<*>)[1])
        player.release()
        // This player reports no available commands, so its click changes nothing and the row
        // still reads English.
        val withoutCommand = object : SimpleBasePlayer(Looper.getMainLooper()) {
            override fun getState() = State.Builder().build()
        }
        ClickHandler(TrackListAdapter(panel, settings), withoutCommand, audio, MediaItemRef(tracks, 0, 0, "French"), 0).onClick(View(context))
        assertEquals("English", (settings.secondaryData as Array<*>)[1])
    }

    @Test
    fun carouselItemClickSelectsTheComponentAndTellsTheListener() {
        val component = Component("plan-yearly")
        val selected = StateRef()
        var told: Any? = null
        // The same component instance must reach both the shared state and the listener.
        ClickHandler(component, FentenoView(context), selected, { it: Any? -> told = it }, 1).onClick(View(context))
        assertSame(component, selected.value)
        assertSame(component, told)
    }
}
