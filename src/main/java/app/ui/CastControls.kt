package app.ui

import android.view.View
import androidx.navigation.findNavController
import mirror.CastControl

/**
 * Commands for the TV: the casting screen's Stop and Disconnect buttons, and STOP_CASTING when
 * the screen goes away.
 */
enum class CastControls : (View) -> Unit {
    STOP, DISCONNECT, STOP_CASTING;

    override fun invoke(view: View) {
        CastControl.send(this)
        if (this == DISCONNECT) view.findNavController().popBackStack()
    }
}
