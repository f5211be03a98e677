package app.util

import android.os.SystemClock
import android.view.View

/** Runs the action on a click, dropping clicks that come within intervalMs of the last one. */
class DebouncedClickListener(private val intervalMs: Int, private val action: (View) -> Any?) : View.OnClickListener {
    private var lastClick: Long? = null

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        // The first click always runs. elapsedRealtime keeps the gap correct across wall-clock
        // changes.
        if (last != null && now - last < intervalMs) return
        lastClick = now
        action(view)
    }
}
