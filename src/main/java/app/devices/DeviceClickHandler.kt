/*
 * Handles a click in one of two ways chosen by mode, and the private constructor's generic fields
 * mean different things in each: in mode 1 tag is the link, device the Device, savedState the
 * DeviceHolder and finished the media type; in mode 2 tag is the navigated flag, device the index
 * cursor, savedState the args Bundle and finished the entry list. Mode 1 shows a full-width
 * dialog, builds the local server URL from the Wi-Fi address, selects the device and launches
 * connectingDialog, which waits for the file to be served and then dismisses the dialog and
 * navigates. Mode 2 flags that navigation happened and pushes the clicked entry along with its
 * slice of the entry list.
 */
package app.devices

import android.view.ViewGroup
import android.content.Context
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.dispatch.UrlBuilder
import com.zaldeno.screen_mirroring.MainHolderActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.fourthline.cling.model.meta.Device

/**
 * Handles device item clicks (connecting dialog) and the back stack restore callback.
 *
 * mode: 1 = device connection, 2 = entry navigation
 */
class DeviceClickHandler private constructor(
    private val mode: Int,
    private val tag: Any?,
    private val device: Any?,
    private val savedState: Any?,
    private val finished: Any?,
    private val navigator: NavController
) : Function1<Any?, Unit> {

    // Constructor for mode 1: Device connection click
    constructor(link: String, device: Device, holder: DeviceHolder,
                mediaType: String, navigator: NavController)
        : this(1, link, device, holder, mediaType, navigator)

    // Constructor for mode 2: Entry navigation click
    constructor(navigated: Ref.BooleanRef, entries: ArrayList<NavBackStackEntry>, lastIndex: Ref.IntRef,
                navigator: NavController, args: Bundle?)
        : this(2, navigated, lastIndex, args, entries, navigator)

    /**
     * arg is cast to a View in mode 1 and to a NavBackStackEntry otherwise; any mode other than 1
     * takes the entry branch.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            1 -> {
                // Device connection click
                val view = arg as View
                val dialog = Dialog(view.context)
                dialog.setContentView(2131623980)

                val window = dialog.window
                if (window != null) {
                    val bgColor = view.context.resources.getColor(2131100568)
                    window.setBackgroundDrawable(ColorDrawable(bgColor))
                }

                // Sets dialog width to full screen width, wrap content height
                val dialogContext = view.context
                if (dialogContext != null) {
                    val dialogWindow = dialog.window
                    if (dialogWindow != null) {
                        val displayMetrics = DisplayMetrics()
                        val wm = dialogContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        wm.defaultDisplay.getMetrics(displayMetrics)
                        // The dialog width is the default display's full width in pixels, and its
                        // height follows its content.
                        dialogWindow.setLayout(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                }
                // The dialog is shown before the connection starts and stays up until
                // connectDevice dismisses it after serving finishes.
                dialog.show()

                // Local HTTP server URL from the Wi-Fi IP address
                val wifiManager = view.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                // formatIpAddress turns the integer IPv4 address from WifiInfo into dotted form,
                // which is joined with the scheme and port 4000 to give the server URL.
                val ipStr = Formatter.formatIpAddress(wifiInfo.ipAddress)
                val httpServerUrl = UrlBuilder.build("http://", ipStr, ":4000")

                // When the link is "empty", no device is selected and no coroutine starts, so the
                // dialog is left showing.
                if (tag != "empty") {
                    MainHolderActivity.dlnaObserver?.setSelectionDevice(device as Device)

                    // Connect in the item view's lifecycle scope
                    val holder = savedState as DeviceHolder
                    val itemView = holder.itemView
                    val lifecycleOwner = itemView.findViewTreeLifecycleOwner()
                    // The coroutine is tied to the item view's lifecycle owner; if the view has
                    // none, the safe calls skip the launch entirely.
                    lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
                        // tag holds the link and finished holds the media type, as set by the mode
                        // 1 constructor.
                        connectingDialog(tag as String, finished as String, httpServerUrl, dialog, navigator, holder)
                    }
                }
            }
            else -> {
                // Entry navigation: adds the entry to the back stack with its restored entries
                val entry = arg as NavBackStackEntry
                (tag as Ref.BooleanRef).element = true

                val entryList = finished as List<NavBackStackEntry>
                // indexOf gives -1 when the entry is not in the list, and then an empty list of
                // restored entries is passed.
                val index = entryList.indexOf(entry)
                val navEntries = if (index != -1) {
                    val cursor = device as Ref.IntRef
                    val start = cursor.element
                    // The slice runs from the cursor through the clicked entry: with cursor 2 and
                    // the entry at index 4, entries 2 to 4 are taken and the cursor moves to 5, so
                    // clicks in list order take adjacent, non-overlapping slices; an entry before
                    // the cursor would make start exceed end and subList would throw.
                    val subList = entryList.subList(start, index + 1)
                    cursor.element = index + 1
                    subList
                } else {
                    emptyList()
                }

                val nav = entry.destination
                // savedState is the args Bundle from the mode 2 constructor.
                navigator.addEntryToBackStack(nav, savedState as Bundle?, entry, navEntries)
            }
        }
    }
}
