package app.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.zaldeno.screen_mirroring.R
import com.zaldeno.screen_mirroring.ui.castingview.MediaCastFragment
import mirror.CastControl

/**
 * Commands for the TV: the casting screen's Stop and Disconnect buttons, and STOP_CASTING when
 * the screen goes away.
 */
enum class CastControls : (View) -> Unit {
    STOP, DISCONNECT, STOP_CASTING;

    override fun invoke(view: View) {
        // The command goes out first. The updates below follow whatever its outcome.
        CastControl.send(this)
        // The view must sit inside a MediaCastFragment, or findFragment throws.
        if (this == STOP) FragmentManager.findFragment<MediaCastFragment>(view).let {
            // The cast toggle shows a stopped cast, so its next tap casts again.
            it.casting = false
            it.binding?.castIcon?.setImageResource(R.drawable.ic_play)
        }
        // Disconnect also leaves the casting screen.
        if (this == DISCONNECT) view.findNavController().popBackStack()
    }
}
