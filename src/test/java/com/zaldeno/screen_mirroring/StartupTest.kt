package com.zaldeno.screen_mirroring

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.callbacks.EntitlementCallback
import app.launch.ForegroundObserver
import app.launch.ServerRequestTask
import app.launch.StartupThread
import app.prefs.PreferencesManager
import app.result.TaskResult
import com.zaldeno.screen_mirroring.fenteno.OnFocusActivity
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.license.LicenseServerStandIn

/** By name, the registration test runs first: a splash started by another test goes on registering after it ends. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun device() = prepareDevice()

    @Test
    fun rejectedTokenRegistersAgainWithStoredReferrerAndRetries() {
        val licence = LicenseServerStandIn()
        licence.start()
        try {
            // Overrides the unanswering address prepareDevice sets, so only this test reaches the
            // local licence server.
            System.setProperty("license.server.url", licence.baseUrl())
            runBlocking { PreferencesManager.saveString("utm_source=tv") }
            // Built but not started, so the splash's own startup requests do not run alongside
            // this task.
            val splash = Robolectric.buildActivity(Splash::class.java).get()
            val task = ServerRequestTask("stale-token", EntitlementCallback(StartupThread(splash, 0), splash))

            // Called directly, so the request and its retry run synchronously on the test thread.
            val result = task.doInBackground(arrayOfNulls<Void>(0)) as TaskResult

            assertNull(result.error)
            assertEquals(false, result.value)
            assertEquals(1, licence.registrations())
            assertEquals("utm_source=tv", licence.lastForm("referrer"))
            assertNotEquals("the retry used the new token", "stale-token", task.referrer)
        } finally {
            licence.stop()
        }
    }

    @Test
    fun storedEntitlementAppliesUntilTheServerAnswers() {
        runBlocking { PreferencesManager.saveEntitled(true) }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // The licence address from prepareDevice never answers, so only the stored entitlement can
        // set the flag.
        assertTrue(waitFor { splash.isEntitled == true })
    }

    /** Waits until the refresh that onEnterForeground launched (if any) has run. */
    private fun refreshed() = assertTrue(waitFor { ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.job.children.none() })

    @Test
    fun returnToForegroundOpensPaywallOnlyWhenNotEntitled() {
        val observer = ForegroundObserver(ProcessLifecycleOwner.get(), app)
        observer.onEnterForeground()
        refreshed()
        // The first return to the foreground is the launch itself and opens nothing.
        assertNull("the first start is the launch itself", shadowOf(app).nextStartedActivity)

        observer.onEnterForeground()
        // Polled because the paywall is started after the refresh coroutine runs.
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.component?.className == OnFocusActivity::class.java.name })

        // Once entitlement is stored, returning to the foreground opens nothing.
        runBlocking { PreferencesManager.saveEntitled(true) }
        observer.onEnterForeground()
        refreshed()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
