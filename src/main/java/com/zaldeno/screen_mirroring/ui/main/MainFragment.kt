/*
 * Hosts the main menu: onCreateView binds fragment_main, attaches nine listeners that share
 * MainClickCallback and differ by index 0 to 8, starts ReadyCheckCoroutine on the IO dispatcher
 * and requests fine and coarse location together. Its three activity-result launchers are
 * registered in the constructor, before the fragment is created. openMediaList gates media
 * browsing on storage permission and stores the wanted type's index in pendingAction before
 * requesting it. The MainHolderActivity isEntitled flag decides both whether adss is visible and
 * whether navigation waits for showInterstitialThen.
 */
package com.zaldeno.screen_mirroring.ui.main

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.main.MainClickCallback
import app.main.MainResultCallback
import app.main.MainResultCallback.Companion.MEDIA_TYPES
import app.main.ReadyCheckCoroutine
import app.ui.BackPressCallback
import callbacks.PickMediaCallback
import com.zaldeno.screen_mirroring.MainHolderActivity
import com.zaldeno.screen_mirroring.R
import databinding.MainBinding
import app.util.ClickAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.DebouncedClickListener
import utils.ActivityUtils

class MainFragment : Fragment() {
    var binding: MainBinding?=null
    /**
     * Index into MEDIA_TYPES, set by openMediaList just before the storage request; it is -1 when
     * the type is not in that list.
     */
    var pendingAction: Int = 0
    var alreadyReady = false

    private val mmr=android.media.MediaMetadataRetriever()
    val permissionLauncher: ActivityResultLauncher<String>

    val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    val permissionsLauncher: ActivityResultLauncher<Array<String>>

    /**
     * registerForActivityResult must run before the fragment reaches CREATED, which is why the
     * launchers are assigned here rather than in onCreateView. MainResultCallback gets 0 for the
     * single-permission launcher and 1 for the multiple-permission one.
     */
    init {
        permissionLauncher=registerForActivityResult(ActivityResultContracts.RequestPermission()
            , MainResultCallback(this, 0))
        pickMediaLauncher=registerForActivityResult(ActivityResultContracts.PickVisualMedia(),PickMediaCallback(9))
        permissionsLauncher=registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), MainResultCallback(this, 1))
}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        val v=layoutInflater.inflate(R.layout.fragment_main, container, false)
        binding= MainBinding.bind(v)
        binding?.run {
                imgProjection.setOnClickListener(DebouncedClickListener(1500, ClickAction(0, MainClickCallback(this@MainFragment, 0))))
                btnPrivacy.setOnClickListener(DebouncedClickListener(1500, ClickAction(0, MainClickCallback(this@MainFragment, 1))))
                imgVideo.setOnClickListener(DebouncedClickListener(1500, ClickAction(0, MainClickCallback(this@MainFragment, 2))))
                imgImages.setOnClickListener(DebouncedClickListener(1500, ClickAction(0, MainClickCallback(this@MainFragment, 3))))
                imgCast.setOnClickListener(DebouncedClickListener(1500, ClickAction(0, MainClickCallback(this@MainFragment, 4))))
                imgWebCast.setOnClickListener(DebouncedClickListener(1500, ClickAction(0, MainClickCallback(this@MainFragment, 5))))
                // The last three listeners use 500 and a ClickAction first argument of 1, where
                // the first six use 1500 and 0.
                btnGetStart.setOnClickListener(DebouncedClickListener(500, ClickAction(1, MainClickCallback(this@MainFragment, 6))))
                imgSetting.setOnClickListener(DebouncedClickListener(500, ClickAction(1, MainClickCallback(this@MainFragment, 7))))
                adss.setOnClickListener(DebouncedClickListener(500, ClickAction(1, MainClickCallback(this@MainFragment, 8))))
        }
        // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = ReadyCheckCoroutine(this, null))
        // This runs each time the view is created, so the location request is issued again after
        // every view recreation.
        permissionsLauncher.launch(
            arrayOf(
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION
            )
        )
        // With no attached activity, the version text is set to null.
        binding?.appVersion?.text=activity?.let { ActivityUtils.getAppVersion(it) }

            // Tied to viewLifecycleOwner, so the callback is removed with the view and is not
            // added twice across recreations.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this, 2))
            // A null activity makes the comparison false, which shows adss.
            if ((activity as MainHolderActivity?)?.isEntitled == true) {
            binding?.adss?.visibility = View.GONE
        } else {
            binding?.adss?.visibility = View.VISIBLE
        }
        return binding?.root


    }

    override fun onDestroy() {
        super.onDestroy()
        // The retriever belongs to the fragment instance, not its view, so it is released in
        // onDestroy.
        mmr.release()
    }

    // Opens the media list for the given type once storage permission is granted
    fun openMediaList(mediaType: String) {
        // check storage permission
        val currentActivity = activity
        if (currentActivity != null && ContextCompat.checkSelfPermission(
                currentActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val bundle = bundleOf("mediaType" to mediaType)
            // Entitled users navigate at once; otherwise the same navigation runs in the lambda
            // handed to showInterstitialThen.
            if ((activity as MainHolderActivity?)?.isEntitled == true) {
                findNavController().navigate(R.id.action_mainFragment_to_videosFragment, bundle)
            } else {
                (activity as MainHolderActivity?)?.showInterstitialThen {
                    findNavController().navigate(R.id.action_mainFragment_to_videosFragment, bundle)
                }
            }
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // This branch only shows a message; no permission request is launched.
            Toast.makeText(
                activity,
                "Open App Settings and allow storage permission to continue !",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // For example, the second MEDIA_TYPES entry stores 1.
            pendingAction = MEDIA_TYPES.indexOf(mediaType)
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }


}
