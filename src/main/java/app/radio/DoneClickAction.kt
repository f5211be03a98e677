package app.radio

import android.app.Dialog
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.media.MediaAdapter
import com.zaldeno.screen_mirroring.R
import content.MediaEntry
import kotlin.jvm.internal.Ref

/** Done in the media action dialog: opens the preview or the TV list for the file. */
class DoneClickAction(
    private val adapter: MediaAdapter,
    private val mediaType: String,
    private val holder: RadioDialogHolder,
    private val item: MediaEntry,
    private val choice: Ref.ObjectRef<Any?>,
    private val navController: NavController,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        // choice holds the checked radio id from RadioCheckListener. With null or another id, Done
        // does nothing and the dialog stays open.
        val destination = when (choice.element) {
            R.id.radioPreview -> R.id.fragment_media_preview
            R.id.radioCast -> R.id.connectionFragment
            else -> return
        }
        // The dialog is dismissed only once a destination is known.
        dialog.dismiss()
        // Both destinations read the same two args, link and mediaType.
        navController.navigate(destination, bundleOf("link" to item.path, "mediaType" to mediaType))
    }
}
