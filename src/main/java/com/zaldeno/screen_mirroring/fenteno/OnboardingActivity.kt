/*
 * Shows the onboarding paywall: after the ConstraintLayout root becomes the content view, a
 * PurchaselyLauncher starts with the "onboarding" placement.
 */
package com.zaldeno.screen_mirroring.fenteno

import paywall.PaywallAction
import launcher.PurchaselyLauncher
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.ads.Gi

class OnboardingActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("sm_tag", "Started OnboardingActivity.")

        val binding = Gi.o(layoutInflater)
        setContentView(binding.C as ConstraintLayout)


        // The activity serves as both launcher host and PaywallAction target, here with code 2
        // rather than the 1 or 3 used by the sibling screens.
        PurchaselyLauncher(
            "onboarding",
            this@OnboardingActivity,
            PaywallAction(2, this@OnboardingActivity)
        ).launch()
    }


}
