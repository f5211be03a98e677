package app.devices

import android.app.Dialog
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.launch.NoOpExecuteCallback
import app.main.MainResultCallback
import com.zaldeno.screen_mirroring.R
import com.zaldeno.screen_mirroring.MainHolderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Serves the file at link, then continues the connection flow on the main thread
suspend fun connectingDialog(
    link: String,
    mediaType: String,
    serverUrl: String,
    dialog: Dialog,
    navigator: NavController,
    holder: DeviceHolder
) {
    // Suspends until the media server serves link; nothing below runs before that.
    MainHolderActivity.sharedHelper.serveFile(link)

    // connectDevice works with the dialog and navigator, so it is moved back to the main thread.
    withContext(Dispatchers.Main) {
        connectDevice(mediaType, serverUrl, link, dialog, navigator, holder)
    }
}

/**
 * The media server is up: opens the casting screen and starts playing the file on the TV.
 */
fun connectDevice(mediaType: String, serverUrl: String, link: String, dialog: Dialog, navigator: NavController, holder: DeviceHolder) {
    dialog.dismiss()
    MainHolderActivity.dlnaObserver?.play(serverUrl + MainHolderActivity.sharedHelper.mediaPath, NoOpExecuteCallback())
    val type = MainResultCallback.MEDIA_TYPES.indexOf(mediaType)
    navigator.navigate(R.id.fragment_media_casting, bundleOf("link" to link, "mediaType" to type))
}
