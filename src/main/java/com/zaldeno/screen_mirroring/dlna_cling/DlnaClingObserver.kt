package com.zaldeno.screen_mirroring.dlna_cling

import android.app.Activity
import android.content.Context
import android.util.Log
import app.launch.StopCallback
import org.fourthline.cling.UpnpService
import org.fourthline.cling.UpnpServiceImpl
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.message.UpnpResponse
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.model.types.UDAServiceType
import org.fourthline.cling.registry.RegistryListener
import org.fourthline.cling.support.avtransport.callback.Play
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI

/**
 * The UPnP side of casting: finds the TVs on the network (the listener keeps the device list) and
 * drives the chosen TV's AVTransport. Results reach a SimpleExecuteCallback on the UI thread.
 */
class DlnaClingObserver(context: Context, listener: RegistryListener, private val activity: Activity) {

    /**
     * Implementations run on the UI thread. Each play request calls them exactly once.
     */
    abstract class SimpleExecuteCallback {
        abstract fun callback(success: Boolean)
    }

    /**
     * The service starts at construction and runs until shutdown() is called.
     */
    private val upnpService: UpnpService = UpnpServiceImpl()
    var selectedDevice: Device? = null
        private set

    /**
     * The listener is added before the first search, so no reply to it is missed.
     */
    init {
        upnpService.registry.addListener(listener)
        upnpService.controlPoint.search()
    }

    /** Searches the network for TVs again. */
    fun search() = upnpService.controlPoint.search()

    fun setSelectionDevice(device: Device?) {
        // Null clears the selection; play and stop then report false.
        selectedDevice = device
    }

    /** Hands the URL to the selected TV and starts playback. */
    fun play(url: String, callback: SimpleExecuteCallback) {
        // With no selected TV or no AVTransport service, the callback gets false and no request is
        // sent.
        val service = avTransport() ?: return report(callback, false)
        upnpService.controlPoint.execute(object : SetAVTransportURI(service, url, null) {
            override fun success(invocation: ActionInvocation?) {
                // Play is sent only after the TV accepts the URI. A failure at either step reports
                // false once.
                upnpService.controlPoint.execute(object : Play(service) {
                    override fun success(invocation: ActionInvocation?) = report(callback, true)
                    override fun failure(invocation: ActionInvocation?, response: UpnpResponse?, message: String?) =
                        fail(callback, message)
                })
            }

            override fun failure(invocation: ActionInvocation?, response: UpnpResponse?, message: String?) =
                fail(callback, message)
        })
    }

    /** Stops playback on the selected TV. */
    fun stop(callback: SimpleExecuteCallback) {
        val service = avTransport() ?: return report(callback, false)
        // How often the callback runs is up to StopCallback.
        upnpService.controlPoint.execute(StopCallback(service) { success: Boolean -> report(callback, success) })
    }

    fun shutdown() = upnpService.shutdown()

    /**
     * Looked up on each call, so a newly selected device takes effect at once.
     */
    private fun avTransport(): Service? = selectedDevice?.findService(UDAServiceType("AVTransport"))

    private fun fail(callback: SimpleExecuteCallback, message: String?) {
        Log.e("sm_tag", "TV action failed: $message")
        report(callback, false)
    }

    private fun report(callback: SimpleExecuteCallback, success: Boolean) {
        // Cling reports on its own threads; this hop lets callbacks touch views.
        activity.runOnUiThread { callback.callback(success) }
    }
}
