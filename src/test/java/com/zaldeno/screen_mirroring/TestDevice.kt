package com.zaldeno.screen_mirroring

import android.os.Looper
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import androidx.startup.InitializationProvider
import app.main.SettingsStore
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The test device: an Android id, ProcessLifecycleOwner started, no stored settings (the store
 * outlives a test), servers that do not answer.
 */
fun prepareDevice() {
    val app = RuntimeEnvironment.getApplication()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "4f6a2b1c9d8e7f00")
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zaldeno.screen_mirroring.androidx-startup")
    runBlocking { SettingsStore.dataStore(app).edit { it.clear() } }
    System.setProperty("license.server.url", "http://127.0.0.1:9")
    System.setProperty("upnp.search.address", "127.0.0.1:9")
}

/** Runs the main looper until the condition holds (true) or the time is up (false). */
fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}
