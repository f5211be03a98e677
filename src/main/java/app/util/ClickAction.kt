package app.util

import android.view.View

/** The action of one clickable view, run by a DebouncedClickListener. */
class ClickAction(val kind: Int, private val action: (View) -> Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        // The action's result is dropped, and kind does not affect the call.
        action(view)
    }
}
