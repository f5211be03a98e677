/*
 * Seeks the preview's VideoView to the seek bar position whenever the user drags the bar; touch
 * start and stop are ignored.
 */
package app.mediapreview;

import android.widget.SeekBar;
import android.widget.VideoView;

import com.zaldeno.screen_mirroring.ui.mediapreview.MediaPreviewFragment;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MediaPreviewFragment fragment;

    public SeekBarListener(MediaPreviewFragment mediaPreviewFragment) {
        this.fragment = mediaPreviewFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // Changes made by code, such as ProgressUpdater's updates, arrive with fromUser false and
        // are skipped, so they never trigger a seek.
        if (fromUser && seekBar != null) {
            int progress = seekBar.getProgress();
            VideoView videoView = this.fragment.videoView;
            if (videoView != null) {
                videoView.seekTo(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
