package paywall

import app.prefs.PreferencesManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block run after a purchase: the user is entitled from now on.
 */
class PaywallTask(arity: Int, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    /**
     * This saves entitled as true, and every run writes the same value.
     */
    override suspend fun invoke(scope: CoroutineScope) = PreferencesManager.saveEntitled(true)
}
