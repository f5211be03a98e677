/*
 * Shows the casting screen for one local media file. onCreateView reads mediaType and link from
 * the arguments and shows the file name. It builds a URL for port 4000 on the phone's Wi-Fi
 * address, then wires the share, back, stop and disconnect buttons through debounced ClickActions.
 * Stop and disconnect are hidden when mediaType is 0. Destroying the view always posts
 * STOP_CASTING to MainHolderActivity.
 */
package com.zaldeno.screen_mirroring.ui.castingview

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.screens.ResultCallback
import app.ui.BackPressCallback
import app.ui.CastClickHandler
import app.ui.CastControls
import com.zaldeno.screen_mirroring.MainHolderActivity
import castbinding.MediaCastBinding
import app.util.ClickAction
import app.util.DebouncedClickListener
import java.io.File

class MediaCastFragment : Fragment() {


    /**
     * Read from the "mediaType" argument. It is 0 when no arguments are set, which hides the stop
     * and disconnect buttons.
     */
    @JvmField var mediaType = 0
    var link: String? = null
    @JvmField var binding: MediaCastBinding? = null
    @JvmField var casting = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = MediaCastBinding.inflate(inflater, container, false)


        mediaType = arguments?.getInt("mediaType") ?: 0
        link = arguments?.getString("link")

        // link!! throws if the "link" argument is absent, and only the last path segment is shown.
        val fileName = File(link!!)
        binding?.videoTitle?.fileNameText?.text = fileName.name

        val manager =
            (activity?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        val serverIp = manager.connectionInfo.ipAddress
        // Local media server on this device's Wi-Fi address
        val port = ":4000"
        val url = "http://" + Formatter.formatIpAddress(serverIp) + port

        binding?.shareButton?.setOnClickListener(
            DebouncedClickListener(
                500,
                ClickAction(
                    1,
                    ResultCallback(this, url, 4)
                )
            )
        )

        binding?.videoTitle?.backButton?.setOnClickListener(
            DebouncedClickListener(
                500,
                ClickAction(
                    1, CastClickHandler(this, 1)
                )
            )
        )

        // The callback is tied to viewLifecycleOwner, so it is dropped when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this, 0))

        binding?.stopButton?.setOnClickListener(
            DebouncedClickListener(
                500,
                ClickAction(
                    1, CastControls.STOP
                )
            )
        )

        binding?.disconnectButton?.setOnClickListener(
            DebouncedClickListener(
                500,
                ClickAction(
                    1, CastControls.DISCONNECT
                )
            )
        )

        if (mediaType == 0) {
            binding?.disconnectButton?.visibility = View.GONE
            binding?.stopButton?.visibility = View.GONE
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every view teardown, so casting is told to stop whenever this screen's view
        // goes away.
        MainHolderActivity.post(CastControls.STOP_CASTING)
    }


}
