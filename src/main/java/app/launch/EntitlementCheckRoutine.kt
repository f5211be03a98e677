package app.launch

import app.prefs.PreferencesManager
import com.zaldeno.screen_mirroring.Splash
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Launch block of Splash.onCreate: applies the entitlement stored by the last check.
 */
class EntitlementCheckRoutine(private val ctx: Splash, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runEntitlementCheck(ctx)
}

internal suspend fun runEntitlementCheck(ctx: Splash) {
    // Only the first emitted value decides, and both handlers run on the main dispatcher.
    if (PreferencesManager.launchEntitlementFlow(ctx).first())
        { withContext(Dispatchers.Main) { handleEntitled(ctx) } }
    else {
        withContext(Dispatchers.Main) { handleNotEntitled(ctx) }
    }
}

// Until the server answers, the splash goes on with the stored entitlement.
private fun handleEntitled(ctx: Splash) {
    ctx.isEntitled = true
}

private fun handleNotEntitled(ctx: Splash) {
    ctx.isEntitled = false
}
