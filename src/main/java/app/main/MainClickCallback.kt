package app.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.zaldeno.screen_mirroring.R
import com.zaldeno.screen_mirroring.fenteno.PayscreenActivity
import com.zaldeno.screen_mirroring.ui.main.MainFragment

/**
 * The main screen's buttons by index: 0 screen mirroring, 1 privacy policy, 2 videos, 3 photos,
 * 4 audio, 5 system photo/video picker, 6 help, 7 app settings, 8 premium paywall.
 */
class MainClickCallback(private val fragment: MainFragment, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Index 8, and any index outside 0..7, opens the paywall.
        when (index) {
            // Not every device has this settings screen; open() shows a toast instead of letting
            // the launch throw.
            0 -> open(Intent(Settings.ACTION_CAST_SETTINGS))
            1 -> open(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_policy_url))))
            2 -> fragment.openMediaList("video")
            3 -> fragment.openMediaList("photo")
            4 -> fragment.openMediaList("audio")
            5 -> fragment.pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
            6 -> showMainDialog(fragment)
            // The package URI names this app, so its own details page opens.
            7 -> open(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null)))
            else -> fragment.startActivity(Intent(fragment.requireContext(), PayscreenActivity::class.java))
        }
    }

    /**
     * Only ActivityNotFoundException is caught. Other failures of startActivity still propagate.
     */
    private fun open(intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.context, "Not available on this device", Toast.LENGTH_SHORT).show()
        }
    }
}
