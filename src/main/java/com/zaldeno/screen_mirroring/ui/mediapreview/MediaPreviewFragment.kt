package com.zaldeno.screen_mirroring.ui.mediapreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import app.binding.MediaPreviewBinding
import app.mediapreview.CompletionListener
import app.mediapreview.ControlsClickHandler
import app.mediapreview.PreparedListener
import app.mediapreview.SeekBarListener
import app.util.ClickAction
import app.util.DebouncedClickListener

/** Plays the chosen file (argument "link") before it is cast; arguments "link" and "mediaType". */
class MediaPreviewFragment : Fragment() {

    /**
     * These public fields are read by the listeners and handlers that get this fragment. binding
     * and videoView are null while no view exists.
     */
    @JvmField var binding: MediaPreviewBinding? = null
    @JvmField var videoView: VideoView? = null
    @JvmField var mediaLink: String? = null
    @JvmField var mediaType: String? = null
    /** The video's duration in ms, once it is prepared. */
    @JvmField var durationMs = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MediaPreviewBinding.inflate(inflater, container, false)
        this.binding = binding
        mediaLink = arguments?.getString("link")
        mediaType = arguments?.getString("mediaType")

        videoView = binding.videoView
        // The listeners are set before the path because setting the path starts preparing the
        // video.
        binding.videoView.setOnPreparedListener(PreparedListener(this))
        binding.videoView.setOnCompletionListener(CompletionListener(this))
        binding.videoView.setVideoPath(mediaLink)
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))

        // Controls: 0 back, 1 cast, 2 play/pause
        binding.backButton.setOnClickListener(DebouncedClickListener(500, ClickAction(1, ControlsClickHandler(this, 0))))
        binding.castButton.setOnClickListener(DebouncedClickListener(500, ClickAction(1, ControlsClickHandler(this, 1))))
        binding.playPauseButton.setOnClickListener(DebouncedClickListener(500, ClickAction(1, ControlsClickHandler(this, 2))))
        return binding.root
    }

    /**
     * The fragment can outlive its view on the back stack. Playback is stopped and the view
     * references are dropped so the old VideoView is not kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The progress job ends once the view is gone.
        videoView?.stopPlayback()
        // From here until the next onCreateView, binding and videoView are null.
        videoView = null
        binding = null
    }
}
