/*
 * Hosts the navigation drawer and toolbar, starts DLNA device discovery and the ad consent lookup,
 * and decides whether ads appear from the entitlement flag in the launching intent. onCreate must
 * run first: it inflates binding, sets isEntitled and fills the companion's deviceList and
 * dlnaObserver, and loadBannerAd and showInterstitialThen depend on binding and isEntitled.
 * Casting state lives in the companion, so one copy is shared by every instance, and banner
 * loading is a static entry point that takes the activity as caller. onDestroy cancels the pending
 * job, shuts down services, and drops the observer and the banner.
 */
package com.zaldeno.screen_mirroring

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.zaldeno.screen_mirroring.databinding.ActivityMainHolderBinding
import com.zaldeno.screen_mirroring.dlna_cling.DlnaClingObserver
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.launch.AdEventForwarder
import app.launch.BooleanIgnoringFunction
import app.launch.NavigationListener
import app.launch.TaskDispatcher
import app.launch.DeviceRegistryListener
import kotlinx.coroutines.Job
import common.ServiceHelper
import app.support.MultiRoleWrapper
import app.ui.CastControls
import app.ui.CastEvent
import mirror.CastControl
import org.fourthline.cling.model.meta.Device

class MainHolderActivity : AppCompatActivity() {

    /**
     * Built in onCreate from the three top-level destinations and read by onSupportNavigateUp, so
     * it must not be used before onCreate.
     */
    lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Inflated in onCreate; loadBannerAd reaches the banner container through it, so calling that
     * first throws Kotlin's uninitialized lateinit exception.
     */
    lateinit var binding: ActivityMainHolderBinding

    /**
     * Set only from the launching intent's is_entitled extra, false when the extra is missing;
     * when true, both the banner and the interstitial are skipped.
     */
    var isEntitled: Boolean = false

    @JvmField var consentForm: ConsentForm? = null

    // AdMob ads
    var adView: AdView? = null
    /**
     * While this is null, showInterstitialThen runs its action at once, with no dialog.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    // DLNA Casting
    companion object {
        /**
         * Replaced by a fresh empty list on every onCreate, so devices found before are dropped.
         */
        @JvmField var deviceList: ArrayList<Device>? = null
        /**
         * Cancelled and cleared in onDestroy, so the next instance starts with no job.
         */
        var pendingCleanup: Job? = null
        /**
         * Created in onCreate with this activity and cleared in onDestroy.
         */
        var dlnaObserver: DlnaClingObserver? = null
        @JvmField val sharedHelper = ServiceHelper()
        @JvmField val castControl = CastControl

        /** Runs a cast command on the connected TV. */
        fun post(command: CastControls) = CastControl.send(command)

        /** Tells the cast controller what the user did. */
        fun sendEvent(event: CastEvent) = CastControl.onEvent(event)

        /**
         * Entitled callers get a hidden container and nothing else. Otherwise a new AdView goes
         * into the container, an anchored adaptive banner is sized to the container width in dp,
         * and an ad is loaded. The width falls back to the display width before layout, while the
         * container still measures 0: for example, 1080 px at density 2.75 gives 392 dp after
         * truncation.
         */
        @JvmStatic
        fun loadBannerAd(caller: MainHolderActivity, context: Context, navController: NavController) {
            val isEntitled = caller.isEntitled
            if (isEntitled) {
                caller.binding.appBarMainHolder.contentInclude.adView.visibility = View.GONE
                return
            }
            // onDestroy destroys the view stored in caller.adView.
            caller.adView = AdView(context)
            caller.binding.appBarMainHolder.contentInclude.adView.visibility = View.VISIBLE
            caller.binding.appBarMainHolder.contentInclude.adView.addView(caller.adView)
            caller.adView?.setAdUnitId("YOUR_BANNER_AD_UNIT_ID")

            // Determine the screen width (less decorations) to use for the ad width.
            val adContainerView = caller.binding.appBarMainHolder.contentInclude.adView
            val display: Display = caller.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = adContainerView.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()

            // Determine the height of the ad.
            val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(caller, adWidth)

            // AdMob needs the size set before loadAd is called.
            caller.adView!!.setAdSize(adSize)

            // Build the ad request.
            val builder: AdRequest
            val consentInformation = ConsentInformation.getInstance(caller)
            // Asks for non-personalized ads through AdMob's npa extra when the user is in the EEA
            // or their location is unknown, and consent is anything other than PERSONALIZED, such
            // as NON_PERSONALIZED or UNKNOWN.
            builder = if (consentInformation.isRequestLocationInEeaOrUnknown() && consentInformation.getConsentStatus() != ConsentStatus.PERSONALIZED) {
                val extras = Bundle()
                extras.putString("npa", "1")
                val builder2 = AdRequest.Builder()
                builder2.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                builder2.build()
            } else {
                val builder2 = AdRequest.Builder()
                builder2.build()
            }

            // Start loading AD
            caller.adView?.loadAd(builder)

            // Listen for ad events.
            caller.adView?.setAdListener(AdEventForwarder(caller, navController, 0))
        }
    }

    /**
     * Runs action at once when entitled or when no interstitial is held. Otherwise it shows a
     * loading dialog and, 2000 ms later on the main thread, the interstitial; action runs once it is
     * dismissed or fails to show.
     */
    fun showInterstitialThen(action: () -> Unit) {
        if (isEntitled) {
            action()
            return
        }
        if (interstitialAd == null) {
            action()
            return
        }
        val loading = Dialog(this)
        loading.setContentView(R.layout.dialog_ad_loading)
        loading.window?.setBackgroundDrawable(
            ColorDrawable(resources.getColor(R.color.black_transparent_50))
        )
        // Stretches the dialog to the full display width and lets its height follow the content.
        val dialogWindow = loading.window
        if (dialogWindow != null) {
            val displayMetrics = DisplayMetrics()
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            dialogWindow.setLayout(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        loading.show()

        // Kind 0 dismisses the dialog and shows the interstitial; action runs once it is closed.
        Handler(Looper.getMainLooper()).postDelayed(TaskDispatcher(loading, this, action, 0), 2000)
    }

    /**
     * Order matters here: the binding must be the content view before findNavController can find
     * the nav host fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("sm_tag", "Started MainHolderActivity.")

        isEntitled = intent.getBooleanExtra("is_entitled", false)
        Log.i("sm_tag", "Is Entitled: $isEntitled")

        binding = ActivityMainHolderBinding.inflate(layoutInflater)

        setContentView(binding.drawerLayout)
        setSupportActionBar(binding.appBarMainHolder.toolbar)

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // Open the home fragment through its deep link as a single top destination
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(2131427733, false)
            .build()
        navController.navigate(Uri.parse(Constants.HOME_FRAGMENT_DEEP_LINK), navOptions)

        // Top-level destinations of the drawer
        val topLevelDestinationIds = setOf(R.id.nav_home, R.id.nav_favorites, R.id.nav_pricing)
        // These three destinations show the drawer icon instead of an up arrow.
        appBarConfiguration = AppBarConfiguration(topLevelDestinationIds, drawerLayout)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // DLNA Casting
        deviceList = ArrayList<Device>()
        val handler = DeviceRegistryListener()
        dlnaObserver = DlnaClingObserver(this, handler, this)

        // AdMob - get consent info
        val consentInformation = ConsentInformation.getInstance(this)
        val publisherIds = arrayOf("YOUR_PUBLISHER_ID")
        // The consent update runs asynchronously, and loadBannerAd later reads the resulting
        // status through ConsentInformation when it builds its request.
        consentInformation.requestConsentInfoUpdate(publisherIds, MultiRoleWrapper(this, navController, 4))

        // Initialize AdMob's MobileAds
        try {
            // Uses an empty completion listener. A NullPointerException is only logged, so the
            // rest of onCreate still runs.
            MobileAds.initialize(this) {}
        } catch (e: NullPointerException) {
            Log.e("sm_tag", "Failed to initialize MobileAds: " + e.message)
        }

        // NavController calls the listener right away with the current destination and again on
        // every later change.
        navController.addOnDestinationChangedListener(NavigationListener(this))
    }

    /**
     * Returning true makes the inflated menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_holder, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingCleanup?.cancel()
        pendingCleanup = null
        try {
            // Any exception from the service shutdown is swallowed, so clearing the observer and
            // destroying the banner still happen.
            ServiceHelper.shutdownServices(BooleanIgnoringFunction.IGNORE_TRUE)
        } catch (e: Exception) {
            // Activity teardown — best effort, nothing to do here.
        }
        // The observer holds this activity, and the banner keeps loading until it is destroyed.
        dlnaObserver = null
        adView?.destroy()
    }

    /**
     * Up goes through the nav controller first, which opens the drawer at top-level destinations;
     * only if it cannot navigate does the default handling run.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
