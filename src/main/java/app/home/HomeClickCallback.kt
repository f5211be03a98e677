package app.home

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zaldeno.screen_mirroring.R
import com.zaldeno.screen_mirroring.ui.home.HomeFragment

/** Home screen buttons: 0 Start opens the main screen, 1 opens the privacy policy. */
class HomeClickCallback(private val fragment: HomeFragment, private val kind: Int) : (View) -> Unit {
    /**
     * Any kind other than 0 acts as the privacy-policy button. The link comes from the
     * privacy_policy_url string.
     */
    override fun invoke(view: View) {
        if (kind == 0) {
            fragment.findNavController().navigate(R.id.mainFragment)
        } else {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_policy_url))))
        }
    }
}
