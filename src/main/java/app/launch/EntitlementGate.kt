/*
 * ForegroundRefresh runs openPaywallIfNotEntitled, which takes only the first value of the stored
 * entitlement flow and starts OnFocusActivity when it is false. Either way it only logs and
 * returns.
 */
package app.launch

import android.content.Intent
import android.util.Log
import app.prefs.PreferencesManager
import com.zaldeno.screen_mirroring.fenteno.OnFocusActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun openPaywallIfNotEntitled(ctx:ForegroundObserver) {
    val chan = PreferencesManager.isEntitledFlow()
    val result = chan.first()
    if (!result) {
        Log.i(
            "sm_tag",
            "User is not entitled, lets start a new OnFocusActivity")
        val intent=Intent(ctx.context,OnFocusActivity::class.java)
        // The extra is always false, since this branch runs only when result is false.
        intent.putExtra("is_entitled", result)
        // NEW_TASK lets startActivity succeed from ctx.context even when it is not an Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.context.startActivity(intent)
    } else {
        Log.i( "sm_tag",
            "User is Entitled, do nothing!")
    }
}

/**
 * Launch block of ForegroundObserver.onEnterForeground.
 */
class ForegroundRefresh(private val observer: ForegroundObserver, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = openPaywallIfNotEntitled(observer)
}
