package callbacks

import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultCallback

/** Result of the system photo/video picker. */
class PickMediaCallback(private val kind: Int) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        // A null Uri means the picker closed without a choice.
        if (result != null) {
            Log.d("PhotoPicker", "Selected URI: $result")
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }
}
