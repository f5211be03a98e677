package app.main

import com.zaldeno.screen_mirroring.MyApplication
import com.zaldeno.screen_mirroring.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// Reads the stored flag and shows the main dialog when it is set
suspend fun readyCheck(fragment: MainFragment) {
    // A detached fragment has no activity to host the dialog.
    if (fragment.activity == null) return

    val app = MyApplication.instance
    val callback = ReadyCallback(
        SettingsStore.dataStore(app).data,
        1
    )

    // Only the first emitted value is read; later changes do not show the dialog again.
    if (callback.first()) {
        withContext(Dispatchers.Main) {
            showMainDialog(fragment)
        }
    }
}
