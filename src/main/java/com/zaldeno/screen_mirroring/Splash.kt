/*
 * Shows the splash layout while an entitlement-check coroutine runs on the IO dispatcher and two
 * startup threads run, then opens MainHolderActivity or OnboardingActivity. The coroutine and both
 * threads receive this activity. startOurApp reads the public vars timerComplete, bearerToken,
 * onboardingDone and isEntitled, and does nothing until timerComplete is true. Without a token it
 * opens the main screen as not entitled; otherwise it opens onboarding unless onboarding is done
 * or the user is entitled.
 */
package com.zaldeno.screen_mirroring

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.zaldeno.screen_mirroring.fenteno.OnboardingActivity
import app.launch.EntitlementCheckRoutine
import app.launch.SplashRunnable
import app.launch.StartupThread
import io.fenteno.ext.Fenteno
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Splash : AppCompatActivity() {

    /**
     * When true, startOurApp opens the main screen even without entitlement.
     */
    var onboardingDone: Boolean = false

    lateinit var splashContext: Context
    /**
     * Null or empty sends startOurApp down the no-token path to the main screen.
     */
    @JvmField var bearerToken: String? = null

    // Whether the splash timer has completed
    @JvmField var timerComplete : Boolean = false


    /**
     * Null until it is known; startOurApp treats null as not entitled, both when choosing the
     * route and when filling the extra.
     */
    var isEntitled: Boolean? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashContext = this

        try {
            // First check to see if we were started by a fenteno deeplink
            val intent = intent
            val data: Uri? = intent.data
            // Only a launch that carries URI data is passed to Fenteno as a deeplink.
            if (data != null) {
                Fenteno.isDeeplinkHandled(data)
            }

            // Inflate splash screen
            setContentView(R.layout.activity_splash)

            // Launch the startup coroutine
            lifecycleScope.launch(
                Dispatchers.IO,
                block = EntitlementCheckRoutine(
                    this,
                    null
                )
            )


            // Start the two startup threads
            Log.i("sm_tag","Start activity")
            val timerThread = StartupThread(this, 1)
            val registrationThread = StartupThread(this, 0)

            // Start threads
            timerThread.start()
            registrationThread.start()

        } catch (ex: Exception) {
            // On failure, inflate the splash layout manually.
            inflateSplashLayout()
        }
    }

    /**
     * Inflates the layout by its raw id and checks three required child views in turn, making the
     * root the content view only if all three exist. id always holds the last id checked, so the
     * NullPointerException names the resource of the first missing view.
     */
    fun inflateSplashLayout() {
        val rootView = layoutInflater.inflate(2131624003, null, false)
        var id: Int = 2131428049
        if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
            id = 2131428050
            if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                id = 2131428127
                if (ViewBindings.findChildViewById<RelativeLayout>(rootView, id) != null) {
                    // The root must be a ConstraintLayout, or this cast throws.
                    setContentView(rootView as ConstraintLayout)
                    return
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Start our main app! This should happen once
    fun startOurApp(launcherName: String) {
        Log.i("sm_tag","StartOurApp called from: $launcherName")
        // Once finish has been called, later calls stop here, which keeps repeated calls from
        // starting a second activity.
        if (isFinishing) return

        // Make sure the timer has completed
        if(!timerComplete){
            Log.d("sm_tag", "Timer not yet complete, lets wait.")
            return
        }

        // Checking if we have an empty token
        if (bearerToken.orEmpty() == "") {
            Log.e("sm_tag", "Bearer token is empty! Register probably failed. Start our app anyway.")
            // Start our app
            Log.i("sm_tag","Start our MainHolderActivity")
            val intent = Intent(baseContext, MainHolderActivity::class.java)
            intent.putExtra("is_entitled", false)
            startActivity(intent)
            finish()
            return
        }

        // If marking Fenteno ready for deeplinks throws, a kind-0 runnable is posted to the UI
        // thread and no activity is started here.
        try{
            Fenteno.setReadyToOpenDeeplink(true)
        } catch (e: Exception){
            runOnUiThread(SplashRunnable(
                this@Splash, 0
            ))
            return
        }

        // A finished onboarding or a true entitlement goes to the main screen. For example,
        // onboardingDone false with isEntitled null goes to onboarding with is_entitled false.
        if (onboardingDone || isEntitled == true) {
            // Start our app
            Log.i("sm_tag","Start our MainHolderActivity")
            val intent = Intent(baseContext, MainHolderActivity::class.java)
            intent.putExtra(
                "is_entitled",
                isEntitled ?: false
            )
            startActivity(intent)
            finish()
            return
        } else {
            Log.i("sm_tag","Start our OnboardingActivity")
            val intent = Intent(baseContext, OnboardingActivity::class.java)
            intent.putExtra(
                "is_entitled",
                isEntitled ?: false
            )
            startActivity(intent)
            finish()
            return
        }
    }
}
