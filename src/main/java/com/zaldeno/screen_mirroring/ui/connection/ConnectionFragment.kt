/*
 * Shows the connection screen for a chosen file. onCreateView reads link and mediaType as strings
 * from the arguments and wires the connect and back buttons to ConnectionClickHandler with codes 0
 * and 1. When MainHolderActivity.deviceList holds any entries, it fills the recycler view with a
 * MediaAdapter. It also shows this device's name.
 */
package com.zaldeno.screen_mirroring.ui.connection

import viewmodel.ConnectionViewModelProvider
import databinding.ConnectionBinding
import app.util.ClickAction
import app.util.DebouncedClickListener
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.media.MediaAdapter
import com.zaldeno.screen_mirroring.MainHolderActivity
import connection.ConnectionClickHandler
import utils.ActivityUtils

class ConnectionFragment() : Fragment() {

    @JvmField var link: String? = null
    /**
     * Unlike MediaCastFragment, this fragment reads mediaType as a String.
     */
    @JvmField var mediaType: String? = null
    @JvmField var binding: ConnectionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ConnectionBinding.inflate(layoutInflater, container, false)
        link = arguments?.getString("link")
        mediaType = arguments?.getString("mediaType")
        Log.e("sm_tag", "link" + link)
        Log.e("sm_tag", "type" + mediaType)

        binding?.button?.setOnClickListener(
            DebouncedClickListener(
                500,
                ClickAction(
                    1,
                    ConnectionClickHandler(this, 0)
                )
            )
        )
        binding?.backButton?.setOnClickListener(
            DebouncedClickListener(
                500,
                ClickAction(
                    1,
                    ConnectionClickHandler(this, 1)
                )
            )
        )

        // With a null or empty deviceList, the empty text and recycler view keep their layout
        // visibility and no adapter is set.
        if (!MainHolderActivity.deviceList.isNullOrEmpty()) {
            binding?.emptyText?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            // The adapter is null unless both link and mediaType are present.
            binding?.recyclerView?.adapter =
                mediaType?.let {
                    link?.let { link ->

                        MediaAdapter(
                            link,
                            it, ConnectionViewModelProvider.of(this)
                        )
                    }
                }
        }

        // The text is null when the fragment has no activity.
        binding?.deviceNameText?.text = activity?.let { ActivityUtils.getDeviceName(it) }

        return binding?.root
    }

}
