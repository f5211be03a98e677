/*
 * Shows the paywall reached from the premium button: it logs its start twice, sets the
 * ConstraintLayout root as content, then launches the "premium_button" placement.
 */
package com.zaldeno.screen_mirroring.fenteno

import paywall.PaywallAction
import launcher.PurchaselyLauncher
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.ads.Gi

class PayscreenActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("sm_tag", "Started paywallActivity.")

        val binding = Gi.o(layoutInflater)
        setContentView(binding.C as ConstraintLayout)
        Log.i("sm_tag", "Start fenteno premium_button screen")

        // PaywallAction gets code 3 and this activity, in the same pattern as the on-focus and
        // onboarding screens.
        PurchaselyLauncher(
            "premium_button",
            this@PayscreenActivity,
            PaywallAction(3, this@PayscreenActivity)
        ).launch()
    }


}
