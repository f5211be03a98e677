/*
 * Inflates fragment_one, binds it and wires the start button and an underlined privacy-policy link
 * to HomeClickCallback instances that differ only by their index argument (0 and 1); the binding
 * is kept from onCreateView until onDestroyView clears it.
 */
package com.zaldeno.screen_mirroring.ui.home

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.HomeClickCallback
import com.zaldeno.screen_mirroring.R
import com.google.android.gms.internal.measurement.HomeBinding
import app.util.ClickAction
import app.util.DebouncedClickListener

class HomeFragment : Fragment() {

    var binding: HomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v= inflater.inflate(R.layout.fragment_one,container,false)
        // The also block stores the binding before the listeners are set, so the safe calls inside
        // it reach the new views, and bi.root is returned.
        val bi=HomeBinding.bind(v).also {
            binding=it
            binding?.btnStart?.setOnClickListener(DebouncedClickListener(1500, ClickAction(0, HomeClickCallback(this, 0))))
            // Wraps the localized string in u tags so Html.fromHtml renders the link text
            // underlined.
            binding?.txtPrivacyPolicy?.text= Html.fromHtml("<u>${getString(R.string.privacy_policy)}</u>")
            binding?.txtPrivacyPolicy?.setOnClickListener(DebouncedClickListener(1500, ClickAction(0, HomeClickCallback(this, 1))))
        }
        return bi.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference here stops it holding the
        // destroyed view hierarchy.
        binding=null
    }
}
