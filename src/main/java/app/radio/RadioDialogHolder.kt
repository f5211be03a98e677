/*
 * Holds a music list item's binding and its MediaAdapter, and its companion builds a
 * source-selection dialog. showDialog sizes the dialog to the full screen width, then wires a
 * radio group and a done button. The same Ref.ObjectRef instance goes to both RadioCheckListener
 * and DoneClickAction, and this shared reference is the only state the two have in common.
 * DoneClickAction also gets the adapter, media type, holder, item, navigator and dialog.
 */
package app.radio

import android.view.ViewGroup
import android.content.Context
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaAdapter
import content.MediaEntry
import app.util.ClickAction
import app.util.DebouncedClickListener
import bindings.ListItemMusicBinding
import kotlin.jvm.internal.Ref

/**
 * Radio dialog ViewHolder with static showDialog() method.
 *
 * Shows a radio dialog for source selection.
 */
class RadioDialogHolder(
    @JvmField val presenter: MediaAdapter,
    @JvmField val binding: ListItemMusicBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    /**
     * showDialog needs no instance, so the holder whose presenter and item are used is passed in.
     */
    companion object {
        /**
         * Show the radio selection dialog.
         */
        fun showDialog(
            holder: RadioDialogHolder,
            view: View,
            mediaType: String,
            item: MediaEntry,
            navigator: NavController
        ) {
            val dialog = Dialog(view.context)
            dialog.setContentView(2131624100)

            // Set dialog background color
            val window = dialog.window
            if (window != null) {
                val bgColor = view.context.resources.getColor(2131100568)
                window.setBackgroundDrawable(ColorDrawable(bgColor))
            }

            // Set dialog width to full screen
            val dialogContext = view.context
            if (dialogContext != null) {
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    val displayMetrics = DisplayMetrics()
                    val wm = dialogContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    wm.defaultDisplay.getMetrics(displayMetrics)
                    // The width is the default display's full width in pixels, and the height
                    // wraps the content.
                    dialogWindow.setLayout(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }

            val radioGroup = dialog.findViewById<RadioGroup>(2131428130)
            val doneButton = dialog.findViewById<Button>(2131427488)

            // The reference starts out holding null, so a done click before any radio is checked
            // finds no selection stored.
            val radioSelectionHelper = Ref.ObjectRef<Any?>()
            val radioCheckListener = RadioCheckListener(radioSelectionHelper)
            radioGroup.setOnCheckedChangeListener(radioCheckListener)

            val doneAction = DoneClickAction(
                holder.presenter,
                mediaType,
                holder,
                item,
                radioSelectionHelper,
                navigator,
                dialog
            )
            // The done action is wrapped with 1500, where the help dialog's continue button uses
            // 500.
            doneButton.setOnClickListener(DebouncedClickListener(1500, ClickAction(0, doneAction)))

            // Both listeners are attached before the dialog is shown.
            dialog.show()
        }
    }
}
