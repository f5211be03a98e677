/*
 * Resets the preview's controls when the media player finishes. The play/pause button gets image
 * 2131230871, the same one ControlsClickHandler sets on pause, and the seek bar returns to 0.
 */
package app.mediapreview;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.binding.MediaPreviewBinding;
import kotlin.jvm.internal.Intrinsics;

import com.zaldeno.screen_mirroring.ui.mediapreview.MediaPreviewFragment;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPreviewFragment fragment;

    public CompletionListener(MediaPreviewFragment mediaPreviewFragment) {
        this.fragment = mediaPreviewFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MediaPreviewFragment mediaPreviewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(mediaPreviewFragment, "this$0");
        // binding is read and null-checked separately for each view, so a finish that arrives
        // after the binding is cleared changes nothing.
        MediaPreviewBinding binding = mediaPreviewFragment.binding;
        ImageView imageView = binding != null ? binding.playPauseButton : null;
        if (imageView != null) {
            imageView.setImageResource(2131230871);
        }
        MediaPreviewBinding binding2 = mediaPreviewFragment.binding;
        SeekBar seekBar = binding2 != null ? binding2.seekBar : null;
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
    }
}
