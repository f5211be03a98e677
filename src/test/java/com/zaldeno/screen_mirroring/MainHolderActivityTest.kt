package com.zaldeno.screen_mirroring

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainHolderActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() = prepareDevice()

    /**
     * Starts the activity through resume with the entitlement flag in its intent, then drains the
     * main looper so work the activity posted has run before any assertion.
     */
    private fun start(entitled: Boolean): MainHolderActivity {
        val intent = Intent(app, MainHolderActivity::class.java).putExtra("is_entitled", entitled)
        val activity = Robolectric.buildActivity(MainHolderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun consentChoiceIsStoredAndTheBannerLoads() {
        val activity = start(entitled = false)
        val form = ShadowDialog.getLatestDialog()
        assertTrue("consent is asked while unknown", form.isShowing)
        val choice = ArrayList<View>()
        // findViewsWithText matches the label as a case-insensitive substring, so the first match
        // is taken as the consent button.
        form.window!!.decorView.findViewsWithText(choice, "Non-personalized ads", View.FIND_VIEWS_WITH_TEXT)
        (choice[0] as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).consentStatus)
        val container = activity.binding.appBarMainHolder.contentInclude.adView
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is AdView)
    }

    @Test
    fun entitledUserSeesNoBanner() {
        // A known consent status is stored first so the consent form does not sit over the screen
        // under test.
        ConsentInformation.getInstance(app).consentStatus = ConsentStatus.PERSONALIZED
        val activity = start(entitled = true)
        assertEquals(View.GONE, activity.binding.appBarMainHolder.contentInclude.adView.visibility)
        assertNull(activity.adView)
    }

    @Test
    fun otherScreensShowTheAdAreaAndPreloadAnInterstitialHomeHidesIt() {
        ConsentInformation.getInstance(app).consentStatus = ConsentStatus.PERSONALIZED
        val activity = start(entitled = false)
        val adArea = activity.binding.appBarMainHolder.contentInclude.relativeLayout
        // Home loads no interstitial; leaving home is what preloads one.
        assertNull(activity.interstitialAd)

        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.mainFragment)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, adArea.visibility)
        assertNotNull(activity.interstitialAd)
        // Off the home screen, Up navigates back and returns true; on home it opens the drawer
        // instead.
        assertTrue("Up goes back home", activity.onSupportNavigateUp())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, adArea.visibility)
    }

    @Test
    fun homeStartOpensMainScreenAndPrivacyLinkOpensBrowser() {
        val activity = start(entitled = true)
        activity.findViewById<View>(R.id.txtPrivacyPolicy).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        activity.findViewById<View>(R.id.btnStart).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainFragment, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)

        // Granted up front, so tapping the video tile navigates without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.imgVideo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("no interstitial for the entitled", R.id.fileListFragment, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
    }

    private fun mainScreen(): MainHolderActivity {
        ConsentInformation.getInstance(app).consentStatus = ConsentStatus.PERSONALIZED
        val activity = start(entitled = false)
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.mainFragment)
        // The first visit to the main screen shows a help dialog, polled with waitFor; it is
        // dismissed so later taps reach the screen.
        assertTrue("first-run help", waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnContinueHelp) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnContinueHelp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun destination(activity: MainHolderActivity) =
        activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id

    /** Answers the activity's pending permission request as the system's dialog does. */
    private fun answerPermission(activity: MainHolderActivity, permission: String, granted: Boolean) {
        // The permission request is launched as an activity for result; answering it with the
        // platform's result extras feeds the activity's own callback.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Granted before the result arrives, so a permission check made in the callback already
        // sees it.
        if (granted) shadowOf(app).grantPermissions(permission)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(permission))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
    }

    @Test
    fun videosAskForStorageThenOpenAfterTheInterstitialAndBackIsGatedToo() {
        // Android 13+ grants READ_EXTERNAL_STORAGE only to apps targeting 32 or lower, and this
        // flow depends on it.
        assertTrue("Android 13+ grants READ_EXTERNAL_STORAGE up to target 32", app.applicationInfo.targetSdkVersion <= 32)
        val activity = mainScreen()
        // The main screen requests fine location first; denying it clears that request so the
        // storage request is the next one started.
        answerPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, granted = false)
        activity.findViewById<View>(R.id.imgVideo).performClick()
        answerPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, granted = true)
        shadowOf(Looper.getMainLooper()).idle()

        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // Two seconds of looper time let the loading dialog close and the interstitial show;
        // navigation waits until the ad is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(loading.isShowing)
        assertEquals("the action waits for the ad", R.id.mainFragment, destination(activity))
        assertTrue(closeAd())
        assertEquals(R.id.fileListFragment, destination(activity))

        // Back from the file list is gated by an interstitial as well.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(closeAd())
        assertEquals(R.id.mainFragment, destination(activity))
    }

    @Test
    fun anInterstitialThatFailsToShowOrIsNotLoadedStillLetsTheActionRun() {
        val activity = mainScreen()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // After the loaded ad has been used and closed once, tapping the tile must still navigate.
        activity.interstitialAd!!.b(activity)
        assertTrue("shown once elsewhere, so it cannot show again", closeAd())

        activity.findViewById<View>(R.id.imgVideo).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.fileListFragment, destination(activity))

        // With no ad loaded, back navigates without any wait.
        activity.interstitialAd = null
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("none loaded: at once", R.id.mainFragment, destination(activity))
    }

    /** Robolectric draws no frames: runs the drawer's slide to its end. */
    private fun slide(drawer: DrawerLayout) = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }

    @Test
    fun drawerToggleOnHomeOpensTheDrawerAndATapBesideItClosesIt() {
        val activity = start(entitled = true)
        val drawer = activity.binding.drawerLayout
        // On home, Up opens the drawer rather than navigating.
        assertTrue(activity.onSupportNavigateUp())
        slide(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        // 5 px from the right edge lies beside the open start drawer, on the scrim.
        val x = drawer.width - 5f
        // A down and up at the same point 10 ms apart form a tap on the scrim, which closes the
        // drawer.
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100f, 0))
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100f, 0))
        slide(drawer)
        // isDrawerVisible is false only once the drawer has slid fully shut.
        assertFalse(drawer.isDrawerVisible(GravityCompat.START))
    }
}
