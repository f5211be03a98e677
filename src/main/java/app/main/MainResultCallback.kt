package app.main

import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.zaldeno.screen_mirroring.MainHolderActivity
import com.zaldeno.screen_mirroring.ui.main.MainFragment

/**
 * Permission results of the main screen: kind 0 storage (a Boolean), then the media list the user
 * asked for opens; kind 1 location (a map), which TV discovery needs, then the TVs are searched
 * again.
 */
class MainResultCallback<O>(private val fragment: MainFragment, private val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        if (kind == 0) {
            // Anything but a Boolean true, a denial included, shows the toast.
            if (result == true) {
                // pendingAction must be 0..2, or this throws IndexOutOfBoundsException.
                fragment.openMediaList(MEDIA_TYPES[fragment.pendingAction])
            } else {
                Toast.makeText(fragment.context, "Storage permission is needed to list your files", Toast.LENGTH_SHORT).show()
            }
        } else {
            // One granted entry in the requested set is enough.
            val granted = (result as Map<*, *>).values.any { it == true }
            Log.i("sm_tag", "Location permission granted: $granted")
            // Skipped while dlnaObserver is still null.
            if (granted) MainHolderActivity.dlnaObserver?.search()
        }
    }

    companion object {
        /** The media list types, indexed by MainFragment.pendingAction. */
        val MEDIA_TYPES = listOf("photo", "video", "audio")
    }
}
