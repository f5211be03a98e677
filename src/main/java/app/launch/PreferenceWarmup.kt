package app.launch

import app.prefs.PreferencesManager
import kotlinx.coroutines.flow.first

/**
 * Suspends until the flow emits, then returns only that first value.
 */
internal suspend fun readStoredValue() = PreferencesManager.storedValueFlow().first()
