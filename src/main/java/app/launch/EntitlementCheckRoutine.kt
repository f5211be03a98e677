package app.launch

import app.prefs.PreferencesManager
import com.zaldeno.screen_mirroring.Splash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun runEntitlementCheck(ctx: Splash) {
    // Only the first emitted value decides, and both handlers run on the main dispatcher.
    if (PreferencesManager.launchEntitlementFlow(ctx).first())
        { withContext(Dispatchers.Main) { handleEntitled() } }
    else {
        withContext(Dispatchers.Main) { handleNotEntitled() }
    }
}
