package app.main

import android.app.Dialog
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.zaldeno.screen_mirroring.MyApplication
import com.zaldeno.screen_mirroring.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores false in the preferences, then continues the dialog flow on the main thread
suspend fun startupDialog(fragment: MainFragment, helpDialog: Dialog) {
    // The write is skipped when the fragment is detached, but dialogAfterCheck still runs.
    if (fragment.activity != null) {
        val app = MyApplication.instance

        val callback = StartupCallback(false)

        SettingsStore.dataStore(app).edit(callback)
    }

    // The dialog flow touches views, so it runs on the main thread after the write.
    withContext(Dispatchers.Main) {
        dialogAfterCheck(fragment, helpDialog)
    }
}

/** Stores whether the help dialog is still to be shown. */
class StartupCallback(private val showHelp: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SettingsStore.SHOW_HELP] = showHelp
    }
}

/** The help dialog is done with once the flag is stored. */
fun dialogAfterCheck(fragment: MainFragment, helpDialog: Dialog) {
    if (helpDialog.isShowing) helpDialog.dismiss()
}
