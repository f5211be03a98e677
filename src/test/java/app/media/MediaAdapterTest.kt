package app.media

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaAdapterTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun settingsRowsShowOnlyWhatThePlayerAllowsAndHideMissingSubtextAndIcons() {
        val panel = PlayerControlPanel(context)
        panel.player = object : SimpleBasePlayer(Looper.getMainLooper()) {
            // Only command 13 is available, so the Audio track row collapses to width 0 while the
            // other rows keep -1 (MATCH_PARENT).
            override fun getState() = State.Builder().setAvailableCommands(Player.Commands.Builder().add(13).build()).build()
        }
        val adapter = MediaAdapter(panel, arrayOf("Speed", "Audio track", "Quality"), arrayOf(ColorDrawable(), null, null))
        (adapter.secondaryData as Array<String?>)[2] = "Auto"
        val parent = FrameLayout(context)
        val rows = (0 until adapter.itemCount).map { position ->
            (adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)) as SettingViewHolder).also { adapter.onBindViewHolder(it, position) }
        }
        assertEquals(listOf(-1, 0, -1), rows.map { it.itemView.layoutParams.width })
        assertEquals(listOf("Speed", "Audio track", "Quality"), rows.map { it.mainText.text.toString() })
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows.map { it.subText.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), rows.map { it.icon.visibility })
        // Rebinding a holder to another position must show the subtext again rather than keep GONE
        // from its earlier bind.
        adapter.onBindViewHolder(rows[1], 2)
        assertEquals(View.VISIBLE, rows[1].subText.visibility)
        assertEquals(2L, adapter.getItemId(2))
        // With no player, no row is permitted.
        panel.player = null
        assertEquals(false, adapter.hasPermission(2))
    }
}
