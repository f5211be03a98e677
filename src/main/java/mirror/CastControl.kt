package mirror

import android.util.Log
import app.launch.NoOpExecuteCallback
import app.ui.CastControls
import app.ui.CastEvent
import casting.CastCallback
import com.zaldeno.screen_mirroring.MainHolderActivity

/**
 * Cast controller of the casting screen: plays the served file on the connected TV and carries
 * out the screen's commands.
 */
object CastControl {
    @JvmStatic
    fun send(command: CastControls) {
        // Only Stop keeps the file served, for the next cast from the same screen.
        if (command != CastControls.STOP) MainHolderActivity.sharedHelper.stopServer()
        val observer = MainHolderActivity.dlnaObserver ?: return
        // TV playback is stopped for every command, and the result is ignored.
        observer.stop(NoOpExecuteCallback())
        // Only Disconnect also clears the selected device.
        if (command == CastControls.DISCONNECT) observer.setSelectionDevice(null)
    }

    /** Plays the file on the media server at serverUrl; mediaType 0 photo, 1 video, 2 audio. */
    @JvmStatic
    fun cast(serverUrl: String, mediaType: Int, callback: CastCallback) {
        Log.i("sm_tag", "Cast media type $mediaType from $serverUrl")
        // The URL is serverUrl followed by the served path: "S" with "/a.mp4" plays "S/a.mp4".
        // mediaType is only logged.
        MainHolderActivity.dlnaObserver?.play(serverUrl + MainHolderActivity.sharedHelper.mediaPath, callback)
    }

    /** Leaving the casting screen ends serving the file. */
    fun onEvent(event: CastEvent) {
        if (event == CastEvent.BACK_FROM_CAST) MainHolderActivity.sharedHelper.stopServer()
    }
}
