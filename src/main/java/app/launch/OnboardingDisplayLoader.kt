package app.launch

import android.util.Log
import app.prefs.PreferencesManager
import com.zaldeno.screen_mirroring.Splash
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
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

/**
 * Launch block of the registration thread: reads the onboarding state for the splash.
 */
class LoadOnboardingAction(private val ctx: Splash, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadOnboardingDisplayed(ctx)
}
