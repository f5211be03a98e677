package app.main

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one preferences file: the help flag and the flags kept by PreferencesManager.
 */
object SettingsStore {
    /** Whether the main screen still shows the help dialog. */
    val SHOW_HELP = booleanPreferencesKey("show_help")

    /**
     * The delegate keeps one DataStore for the file. Opening "settings" a second time in the
     * process throws.
     */
    private val Context.settings: DataStore<Preferences> by preferencesDataStore(name = "settings")

    /**
     * Goes through the application context, so every caller shares one instance whatever Context
     * it passes.
     */
    fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.settings
}
