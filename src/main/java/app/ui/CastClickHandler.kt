package app.ui

import android.view.View
import androidx.fragment.app.Fragment

/** The casting screen's title-bar back button: goes back as the system back key does. */
class CastClickHandler(private val fragment: Fragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Goes through the dispatcher, so registered back callbacks still get the press.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
