package app.radio

import android.view.View
import androidx.navigation.NavController
import app.media.MediaAdapter
import content.MediaEntry

/** Tap on a media row (kind 0) or its thumbnail card (kind 1): asks what to do with the file. */
class MusicClickListener(
    private val adapter: MediaAdapter,
    private val holder: RadioDialogHolder,
    private val mediaType: String,
    private val entry: MediaEntry,
    private val navController: NavController,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A row tap and a card tap behave alike: both open the dialog for this entry.
        RadioDialogHolder.showDialog(holder, view, mediaType, entry, navController)
    }
}
