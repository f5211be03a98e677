/*
 * Kotlin click lambda for the media preview controls, with the behaviour chosen by action. Action
 * 0 navigates back, 1 hands the media link and type to the hosting MainHolderActivity, and any
 * other value toggles video playback and swaps the play/pause image.
 */
package app.mediapreview;

import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import app.actions.FragmentAction;
import app.binding.MediaPreviewBinding;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;
import viewmodel.ConnectionViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.zaldeno.screen_mirroring.ui.mediapreview.MediaPreviewFragment;

import kotlin.jvm.functions.Function1;

public final class ControlsClickHandler extends Lambda implements Function1 {
    public final int action;
    public final MediaPreviewFragment fragment;

    /**
     * action is fixed per instance, so each control gets its own handler built with its code.
     */
    public ControlsClickHandler(MediaPreviewFragment mediaPreviewFragment, int action) {
        super(1);
        this.action = action;
        this.fragment = mediaPreviewFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        View view = (View) obj;
        // Kotlin's parameter check, which fails at once if the clicked view is null.
        Intrinsics.checkNotNullParameter(view, "it");
        MediaPreviewFragment mediaPreviewFragment = this.fragment;
        ImageView imageView = null;
        switch (this.action) {
            case 0:
                ConnectionViewModelProvider.of(mediaPreviewFragment).navigateBack();
                break;
            case 1:
                str = mediaPreviewFragment.mediaLink;
                // The bundle holds the link under "link" and the media type under "mediaType" for
                // the FragmentAction below.
                BaseBundle bundle = BundleKt.bundleOf(new Pair("link", str));
                bundle.putString("mediaType", mediaPreviewFragment.mediaType);
                MainHolderActivity mainHolderActivity = (MainHolderActivity) mediaPreviewFragment.getActivity();
                // getActivity is null once the fragment is detached, and then the click does
                // nothing; otherwise a FragmentAction with code 3 is passed to
                // showInterstitialThen.
                if (mainHolderActivity != null) {
                    mainHolderActivity.showInterstitialThen(new FragmentAction(mediaPreviewFragment, bundle, 3));
                    break;
                }
                break;
            default:
                VideoView videoView = mediaPreviewFragment.videoView;
                // A null videoView counts as not playing, so the resume branch still swaps the
                // image to 2131230870 and logs "resume" even though nothing starts.
                if (videoView == null || !videoView.isPlaying()) {
                    VideoView videoView2 = mediaPreviewFragment.videoView;
                    if (videoView2 != null) {
                        videoView2.start();
                    }
                    MediaPreviewBinding binding = mediaPreviewFragment.binding;
                    if (binding != null) {
                        imageView = binding.playPauseButton;
                    }
                    if (imageView != null) {
                        imageView.setImageResource(2131230870);
                    }
                    Log.e("sm_tag", "resume");
                    break;
                } else {
                    // Pausing sets image 2131230871, the same one CompletionListener shows when
                    // playback ends.
                    VideoView videoView3 = mediaPreviewFragment.videoView;
                    if (videoView3 != null) {
                        videoView3.pause();
                    }
                    MediaPreviewBinding binding2 = mediaPreviewFragment.binding;
                    if (binding2 != null) {
                        imageView = binding2.playPauseButton;
                    }
                    if (imageView != null) {
                        imageView.setImageResource(2131230871);
                    }
                    Log.e("sm_tag", "pause");
                    break;
                }
        }
        // Function1 must return a value, so Unit marks completion.
        return Unit.INSTANCE;
    }
}
