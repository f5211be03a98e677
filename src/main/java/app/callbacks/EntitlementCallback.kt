package app.callbacks

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.launch.StartupThread
import app.launch.syncEntitlementFlag
import app.result.TaskResult
import com.zaldeno.screen_mirroring.Splash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the entitlement check of the registration thread's splash. An answer is kept on the
 * splash and stored; a failed check keeps the stored answer. Either way the splash may go on.
 */
class EntitlementCallback(val thread: StartupThread, private val splash: Splash) : (TaskResult) -> Unit {
    override fun invoke(result: TaskResult) {
        if (result.error == null) {
            // Any value other than true, null included, counts as not entitled.
            splash.isEntitled = result.value == true
            // Saved off the main thread; the startOurApp call below does not wait for the write.
            splash.lifecycleScope.launch(Dispatchers.IO) { syncEntitlementFlag(splash) }
        } else {
            Log.e("sm_tag", "Entitlement check failed", result.error)
        }
        // This runs after success and failure alike, so a failed check never holds the splash.
        splash.startOurApp("Entitlement check")
    }
}
