/*
 * Shows the on-focus paywall: once its layout root is set as content, it starts a
 * PurchaselyLauncher for the "onfocus" placement.
 */
package com.zaldeno.screen_mirroring.fenteno

import paywall.PaywallAction
import launcher.PurchaselyLauncher
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.ads.Gi

class OnFocusActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("sm_tag", "Started OnFocusActivity.")

        val binding = Gi.o(layoutInflater)
        setContentView(binding.C as ConstraintLayout)


        // Only this placement and PaywallAction code 1 set it apart from the onboarding and
        // premium-button activities.
        PurchaselyLauncher(
            "onfocus",
            this@OnFocusActivity,
            PaywallAction(1, this@OnFocusActivity)
        ).launch()
    }


}
