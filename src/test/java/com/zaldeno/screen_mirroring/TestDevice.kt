package com.zaldeno.screen_mirroring

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import androidx.startup.InitializationProvider
import app.main.SettingsStore
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.net.InetAddress

/**
 * The test device: an Android id, ProcessLifecycleOwner started, no stored settings (the store
 * outlives a test), servers that do not answer.
 */
fun prepareDevice() {
    val app = RuntimeEnvironment.getApplication()
    // Fixed so code reading ANDROID_ID gets a value on every run.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "4f6a2b1c9d8e7f00")
    // Runs the androidx.startup initializers, which start ProcessLifecycleOwner; the authority
    // must match the manifest's provider.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zaldeno.screen_mirroring.androidx-startup")
    // The DataStore file outlives a test in this process, so it is emptied before each test.
    runBlocking { SettingsStore.dataStore(app).edit { it.clear() } }
    // Nothing listens on loopback port 9, so requests fail instead of reaching a network server.
    System.setProperty("license.server.url", "http://127.0.0.1:9")
    System.setProperty("upnp.search.address", "127.0.0.1:9")
}

/** Runs the main looper until the condition holds (true) or the time is up (false). */
fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
    // Measured in wall-clock time because background threads need real time to finish; the looper
    // is idled each round so their posts run.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

/** Android's media store, which Robolectric lacks: rows inserted per collection, any projection. */
class TestMediaStore : ContentProvider() {
    private val rows = HashMap<Uri, MutableList<ContentValues>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val list = rows.getOrPut(uri) { ArrayList() }
        // Ids start at 1 per collection: the third insert into a collection gets _ID 3, and the
        // returned uri ends in 3.
        values!!.put(MediaStore.MediaColumns._ID, list.size + 1L)
        list.add(values)
        return ContentUris.withAppendedId(uri, list.size.toLong())
    }

    /**
     * Selection and order are ignored; rows come back in insert order, and a projection must be
     * passed once rows exist.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection).apply { rows[uri]?.forEach { v -> addRow(projection!!.map { v.get(it) }) } }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Files of 100 kB in the media store's collections; the phone's Wi-Fi address is loopback. */
fun addMedia(vararg items: Pair<Uri, String>): List<File> {
    val app = RuntimeEnvironment.getApplication()
    // Registered under the "media" authority, which MediaStore collection uris use.
    Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
    val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getLoopbackAddress()) }
    shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
    return items.map { (collection, name) ->
        File(app.cacheDir, name).apply {
            // Each byte is its index wrapped to a byte: index 300 holds 44.
            writeBytes(ByteArray(100_000) { it.toByte() })
            app.contentResolver.insert(collection, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.DATA, path)
            })
        }
    }
}

/** Closes the interstitial if one is showing (the ad stand-in's Close button); true if one was. */
fun closeAd(): Boolean {
    // Only a dialog still showing counts; a closed latest dialog gives false.
    val ad = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return false
    val close = ArrayList<View>().also { ad.window!!.decorView.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_TEXT) }
    close.firstOrNull()?.performClick() ?: return false
    shadowOf(Looper.getMainLooper()).idle()
    return true
}
