/*
 * Sets up process-wide services at app start: a foreground observer on the process lifecycle, then
 * the Fenteno SDK keyed to the device's ANDROID_ID. The instance is stored in the companion from
 * the constructor, so it is already set before onCreate runs. Any exception during Fenteno setup
 * is logged and the app keeps starting.
 */
package com.zaldeno.screen_mirroring

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.launch.FentenoConfigCallback
import app.launch.ForegroundObserver
import io.fenteno.ext.LogLevel
import io.fenteno.ext.PLYRunningMode
import io.fenteno.ext.Fenteno
import io.fenteno.google.GoogleStore

class MyApplication : Application() {
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        Log.i("sm_tag", "Start application")
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // Registered before Fenteno setup, so it is in place even if the SDK fails to start.
        processLifecycleOwner.lifecycle.addObserver(ForegroundObserver(processLifecycleOwner, this))

        // Get the application context
        val context: Context = applicationContext

        // Enable debug logs for Fenteno
        Fenteno.setLogLevel(LogLevel.DEBUG)

        // The same value becomes both the builder's user id and the userLogin argument, so the SDK
        // identifies users by device.
        val androidDeviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        try {
            Log.i("sm_tag", "Start fenteno")
            // Initialize the Fenteno SDK builder
            Fenteno.Builder(context)
                .apiKey("YOUR_FENTENO_API_KEY")
                .runningMode(PLYRunningMode.Full)
                .userId(androidDeviceId)
                .stores(
                    listOf(
                        GoogleStore()
                    )
                )
                .build()

            // Start Fenteno with result callback
            Fenteno.start(FentenoConfigCallback.INSTANCE)
            // Login is called right after start and does not wait for the config callback.
            Fenteno.userLogin(androidDeviceId)
        } catch (e: Exception) {
            Log.e("sm_tag", "Failed to start fenteno.", e)
        }
    }

    companion object {
        /**
         * Set when the Application object is constructed; reading it before then throws Kotlin's
         * lateinit error.
         */
        lateinit var instance: MyApplication
    }
}
