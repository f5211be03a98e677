package com.zaldeno.screen_mirroring

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.navigation.findNavController
import com.zaldeno.screen_mirroring.fenteno.OnboardingActivity
import io.fenteno.views.presentation.PLYPresentationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.license.LicenseServerStandIn
import standin.tv.MediaRendererStandIn

/**
 * The app started from the manifest's launcher activity through MyApplication, printing each
 * screen it reaches. startsWithStandIns is also the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun device() = prepareDevice()

    @Test
    fun withoutLicenceServerSplashOpensHomeNotEntitled() {
        val started = System.currentTimeMillis()
        // The launch intent from the package manager starts the same activity a launcher would
        // start.
        val next = leave(launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, Splash::class.java))
        // The splash must hold for at least 3000 ms before it moves on.
        assertTrue("the splash stays 3 s", System.currentTimeMillis() - started >= 3000)
        assertEquals(MainHolderActivity::class.java.name, next.component!!.className)
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("is_entitled", true))
        assertHome(launch(next, MainHolderActivity::class.java))
    }

    @Test
    fun startsWithStandIns() {
        val licence = LicenseServerStandIn()
        val tv = MediaRendererStandIn("Living room TV")
        licence.start()
        tv.start()
        // finally stops both servers even when an assertion fails, so a later test is not left
        // with them running.
        try {
            startWith(licence, tv)
        } finally {
            licence.stop()
            tv.stop()
        }
    }

    private fun startWith(licence: LicenseServerStandIn, tv: MediaRendererStandIn) {
        // Both properties must be set before the launch below, since the app reads them while it
        // starts.
        System.setProperty("license.server.url", licence.baseUrl())
        System.setProperty("upnp.search.address", tv.searchAddress())
        val onboarding = leave(launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, Splash::class.java))
        // Exactly one registration is expected from a single start.
        assertEquals("registered with the licence server", 1, licence.registrations())
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)

        val paywall = launch(onboarding, OnboardingActivity::class.java)
        // The close button of the PLYPresentationView, the first child of the content view, is the
        // only way on to the home screen.
        val view = paywall.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as PLYPresentationView
        println("Screen: paywall, tapping Close")
        view.close.performClick()
        val main = launch(shadowOf(app).nextStartedActivity, MainHolderActivity::class.java)
        assertHome(main)
        val found = waitFor { !MainHolderActivity.deviceList.isNullOrEmpty() }
        assertTrue("the TV is found", found)
        println("TV found: " + MainHolderActivity.deviceList!![0].details.friendlyName)
    }

    private fun <T : Activity> launch(intent: Intent, type: Class<T>): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Idling runs the work the activity posted before the screen is reported.
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: " + type.simpleName)
        return activity
    }

    /** Waits (idling the main thread) until the activity starts the next screen and finishes. */
    private fun leave(activity: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity returns each intent only once, so the first one found is kept while
        // waiting goes on until the activity is also finishing.
        assertTrue(waitFor { next = next ?: shadowOf(app).nextStartedActivity; next != null && activity.isFinishing })
        return next!!
    }

    private fun assertHome(main: MainHolderActivity) {
        assertFalse(main.isEntitled)
        assertEquals(R.id.nav_home, main.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        assertTrue(main.findViewById<android.view.View>(R.id.btnStart).isShown)
        println("Screen: home, not entitled")
    }
}
