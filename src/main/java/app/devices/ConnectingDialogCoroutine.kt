package app.devices

import android.app.Dialog
import androidx.navigation.NavController
import com.zaldeno.screen_mirroring.MainHolderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Waits for the device connection, then continues the connection flow on the main thread
suspend fun connectingDialog(
    deviceId: String,
    ipAddress: String,
    deviceName: String,
    dialog: Dialog,
    navigator: NavController,
    holder: DeviceHolder
) {
    // Suspends until the connection for deviceId is reported; nothing below runs before that.
    val eventBus = MainHolderActivity.sharedHelper
    eventBus.awaitConnection(deviceId)

    // connectDevice works with the dialog and navigator, so it is moved back to the main thread.
    withContext(Dispatchers.Main) {
        connectDevice(ipAddress, deviceName, deviceId, dialog, navigator, holder)
    }
}
