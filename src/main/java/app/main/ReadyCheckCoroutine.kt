package app.main

import com.zaldeno.screen_mirroring.MyApplication
import com.zaldeno.screen_mirroring.ui.main.MainFragment
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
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

/**
 * Launch block of MainFragment.onCreateView: shows the help dialog on the first runs.
 */
class ReadyCheckCoroutine(private val fragment: MainFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = readyCheck(fragment)
}

/**
 * Whether the help dialog is still to be shown (until the user continues past it once).
 */
class ReadyCallback(private val data: Flow<Preferences>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        data.map { it[SettingsStore.SHOW_HELP] ?: true }.collect(collector)
}
