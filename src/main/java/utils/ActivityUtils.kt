package utils

import android.app.Activity
import android.os.Build
import android.provider.Settings

/**
 * getDeviceName falls back when DEVICE_NAME is unset. For example, maker "Acme" and model "X1"
 * give "Acme X1".
 */
object ActivityUtils {
    /** The app's version name, as shown on the main screen. */
    fun getAppVersion(activity: Activity): String =
        "Version " + activity.packageManager.getPackageInfo(activity.packageName, 0).versionName

    /** This phone's name as the user set it, else its maker and model. */
    fun getDeviceName(activity: Activity): String =
        Settings.Global.getString(activity.contentResolver, Settings.Global.DEVICE_NAME)
            ?: (Build.MANUFACTURER + " " + Build.MODEL)
}
