package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.main.SettingsStore
import com.zaldeno.screen_mirroring.MyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Flags kept between launches: the last entitlement answer, the launch flag, whether onboarding
 * was shown, and the stored install referrer.
 */
object PreferencesManager {
    private val ENTITLED = booleanPreferencesKey("is_entitled")
    private val LAUNCHED = booleanPreferencesKey("launched")
    private val ONBOARDING_DISPLAYED = booleanPreferencesKey("onboarding_displayed")
    /**
     * Changing any key name drops the value saved under the old name.
     */
    private val STORED_VALUE = stringPreferencesKey("install_referrer")

    /**
     * Defaults to the application instance, so the calls without a Context still reach the same
     * file.
     */
    private fun store(context: Context = MyApplication.instance) = SettingsStore.dataStore(context)

    /**
     * A missing entry reads as false: not entitled until an answer is saved.
     */
    fun launchEntitlementFlow(context: Context): Flow<Boolean> = store(context).data.map { it[ENTITLED] ?: false }

    fun isEntitledFlow(): Flow<Boolean> = launchEntitlementFlow(MyApplication.instance)

    fun onboardingDisplayedFlow(context: Context): Flow<Boolean> =
        store(context).data.map { it[ONBOARDING_DISPLAYED] ?: false }

    fun storedValueFlow(): Flow<String> = store().data.map { it[STORED_VALUE] ?: "" }

    suspend fun saveEntitled(entitled: Boolean) {
        // edit suspends until the value is written to disk.
        store().edit { it[ENTITLED] = entitled }
    }

    suspend fun saveLaunchFlag(launched: Boolean) {
        store().edit { it[LAUNCHED] = launched }
    }

    suspend fun saveString(value: String) {
        store().edit { it[STORED_VALUE] = value }
    }
}
