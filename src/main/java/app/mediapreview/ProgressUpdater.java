/*
 * Coroutine body that copies the VideoView's current position into the seek bar and the position
 * text once per run. It has no suspension points, so each invokeSuspend finishes in a single pass
 * and returns Unit.
 */
package app.mediapreview;

import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.binding.MediaPreviewBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.format.TimeFormatter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.zaldeno.screen_mirroring.ui.mediapreview.MediaPreviewFragment;

import kotlin.jvm.functions.Function2;

public final class ProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPreviewFragment fragment;

    public ProgressUpdater(MediaPreviewFragment mediaPreviewFragment, Continuation completion) {
        super(2, completion);
        this.fragment = mediaPreviewFragment;
    }

    /**
     * Kotlin coroutine plumbing: create builds a fresh instance bound to the new continuation, and
     * invoke runs it straight away.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ProgressUpdater(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        // Rethrows if the coroutine was resumed with a failure, before any UI work is done.
        ResultKt.throwOnFailure(obj);
        MediaPreviewFragment mediaPreviewFragment = this.fragment;
        MediaPreviewBinding binding = mediaPreviewFragment.binding;
        SeekBar seekBar = binding != null ? binding.seekBar : null;
        if (seekBar != null) {
            VideoView videoView = mediaPreviewFragment.videoView;
            // Without a VideoView the seek bar is moved to 0, while the position text below is
            // cleared to null instead.
            int position = 0;
            if (videoView != null) {
                position = videoView.getCurrentPosition();
            }
            // This change made by code reaches SeekBarListener with fromUser false, so it does not
            // seek the video back.
            seekBar.setProgress(position);
        }
        MediaPreviewBinding binding2 = mediaPreviewFragment.binding;
        TextView textView = binding2 != null ? binding2.positionText : null;
        if (textView != null) {
            VideoView videoView2 = mediaPreviewFragment.videoView;
            if (videoView2 != null) {
                str = TimeFormatter.formatTime(videoView2.getCurrentPosition());
            } else {
                str = null;
            }
            textView.setText(str);
        }
        return Unit.INSTANCE;
    }
}
