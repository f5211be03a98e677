/*
 * Once the video is prepared, records its duration in the fragment and shows it as text. It then
 * launches PlaybackProgressJob with the duration, makes it the seek bar's maximum and starts
 * playback.
 */
package app.mediapreview;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.binding.MediaPreviewBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.format.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;

import com.zaldeno.screen_mirroring.ui.mediapreview.MediaPreviewFragment;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPreviewFragment fragment;

    public PreparedListener(MediaPreviewFragment mediaPreviewFragment) {
        this.fragment = mediaPreviewFragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPreviewFragment mediaPreviewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(mediaPreviewFragment, "this$0");
        Log.e("sm_tag", "called");
        VideoView videoView = mediaPreviewFragment.videoView;
        // Stays 0 when there is no VideoView, which gives a zero-length seek bar and a zero
        // duration to the job.
        int duration = 0;
        if (videoView != null) {
            duration = videoView.getDuration();
        }
        // The seek bar's range becomes this millisecond duration, which keeps its progress in the
        // same units that SeekBarListener passes to seekTo.
        mediaPreviewFragment.durationMs = duration;
        MediaPreviewBinding binding = mediaPreviewFragment.binding;
        TextView textView = binding != null ? binding.durationText : null;
        if (textView != null) {
            textView.setText(TimeFormatter.formatTime(duration));
        }
        // Launched before playback starts and handed the duration just stored in durationMs
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaybackProgressJob(mediaPreviewFragment, mediaPreviewFragment.durationMs, null));
        MediaPreviewBinding binding2 = mediaPreviewFragment.binding;
        SeekBar seekBar = binding2 != null ? binding2.seekBar : null;
        if (seekBar != null) {
            seekBar.setMax(mediaPreviewFragment.durationMs);
        }
        VideoView videoView2 = mediaPreviewFragment.videoView;
        // Playback starts last, after the controls have been sized to the duration.
        if (videoView2 != null) {
            videoView2.start();
        }
    }
}
