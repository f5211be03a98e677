/*
 * Shows a help dialog built from the fragment's activity; when there is no activity, the dialog is
 * null and every step is skipped. The dialog cannot be cancelled and spans the screen width. Its
 * continue button sets alreadyReady and launches startupDialog on the IO dispatcher, which stores
 * the help flag as false, so readyCheck will not show the dialog again.
 */
package app.main

import android.content.Context
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import app.util.ClickAction
import app.util.DebouncedClickListener
import androidx.lifecycle.lifecycleScope
import com.zaldeno.screen_mirroring.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows a non-cancelable dialog with a continue button.
 */
fun showMainDialog(fragment: MainFragment) {
    val context = fragment.activity
    val dialog: Dialog? = if (context != null) {
        Dialog(context)
    } else {
        null
    }
    dialog?.setContentView(2131623981)
    // Back presses and outside taps cannot close the dialog, so the continue button is the only
    // way out.
    dialog?.setCancelable(false)

    // Set dialog background color
    dialog?.window?.setBackgroundDrawable(
        ColorDrawable(fragment.resources.getColor(2131100568))
    )

    // Set dialog layout params
    val context2 = fragment.activity
    if (context2 != null && dialog != null) {
        val window = dialog.window
        if (window != null) {
            val displayMetrics = DisplayMetrics()
            val windowManager = context2.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            window.setLayout(displayMetrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    dialog?.show()

    // R.id.btnContinueHelp
    val btnContinue = dialog?.findViewById<Button>(2131427492)
    btnContinue?.setOnClickListener(
        DebouncedClickListener(
            500,
            ClickAction(1) {
                // The fragment is marked ready before the preference write starts.
                fragment.alreadyReady = true
                fragment.lifecycleScope.launch(Dispatchers.IO) { startupDialog(fragment, dialog!!) }

                // The dismiss runs at once, without waiting for the write; dialogAfterCheck checks
                // isShowing, so it does not dismiss the dialog a second time.
                dialog?.dismiss()
            }
        )
    )
}
