package app.launch

import android.util.Log
import app.prefs.PreferencesManager
import com.zaldeno.screen_mirroring.Splash
import kotlinx.coroutines.flow.first

/*
* Let's check if onboarding is already done or not
 */

internal suspend fun loadOnboardingDisplayed(ctx: Splash) {
    // The launch flag is set on every call, before the onboarding state is read.
    PreferencesManager.saveLaunchFlag(true)
    val chan = PreferencesManager.onboardingDisplayedFlow(ctx.baseContext)
    ctx.onboardingDone = chan.first()
    Log.i("sm_tag", "Is Onboarding Displayed: ${ctx.onboardingDone}")
}
