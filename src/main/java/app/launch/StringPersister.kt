/*
 * Suspends while the given string is passed to PreferencesManager.saveString.
 */
package app.launch

import app.prefs.PreferencesManager

internal suspend fun persistStringData(data: String) {
    PreferencesManager.saveString(data)
}
