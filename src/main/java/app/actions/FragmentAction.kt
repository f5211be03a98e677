package app.actions

import android.os.BaseBundle
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zaldeno.screen_mirroring.R

/** A step run after the interstitial; kind 3 goes on to the device list with args (link, mediaType). */
class FragmentAction(private val fragment: Fragment, private val args: BaseBundle, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only kind 3 acts; other kinds do nothing. args must be a Bundle, or the cast throws
        // ClassCastException.
        if (kind == 3) NavHostFragment.findNavController(fragment).navigate(R.id.connectionFragment, args as Bundle)
    }
}
