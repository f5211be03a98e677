/*
 * Stores the splash's entitlement in preferences, saving false while isEntitled is still null.
 */
package app.launch

import app.prefs.PreferencesManager
import com.zaldeno.screen_mirroring.Splash

internal suspend fun syncEntitlementFlag(ctx: Splash) {
    PreferencesManager.saveEntitled(ctx.isEntitled ?: false)
}
