package app.launch

import app.prefs.PreferencesManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Suspends until the flow emits, then returns only that first value.
 */
internal suspend fun readStoredValue() = PreferencesManager.storedValueFlow().first()

/**
 * Blocking lookup of the stored install referrer, run by ServerRequestTask before it registers
 * again.
 */
class ReferrerLookup(arity: Int, completion: Continuation<String>?) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope) = readStoredValue()
}
