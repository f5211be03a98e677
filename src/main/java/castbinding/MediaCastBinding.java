package castbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldeno.screen_mirroring.R;

/** View binding of the casting screen, res/layout/fragment_media_cast.xml. */
public final class MediaCastBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final VideoTitle videoTitle;
    public final ImageView castIcon;
    public final View shareButton;
    public final View stopButton;
    public final View disconnectButton;

    /** The included title bar, res/layout/layout_video_title.xml. */
    public static final class VideoTitle {
        public final TextView fileNameText;
        public final View backButton;

        /**
         * Built only by inflate, from views found by id from the screen's root.
         */
        VideoTitle(TextView fileNameText, View backButton) {
            this.fileNameText = fileNameText;
            this.backButton = backButton;
        }
    }

    /**
     * Each argument is a view already found and cast by inflate.
     */
    private MediaCastBinding(LinearLayout rootView, VideoTitle videoTitle, ImageView castIcon, View shareButton,
                             View stopButton, View disconnectButton) {
        this.rootView = rootView;
        this.videoTitle = videoTitle;
        this.castIcon = castIcon;
        this.shareButton = shareButton;
        this.stopButton = stopButton;
        this.disconnectButton = disconnectButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MediaCastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_media_cast, parent, attachToParent);
        // inflate maps views[0..5] to these ids by position, so keep this order in step with the
        // constructor call below.
        int[] ids = {R.id.fileNameText, R.id.backButton, R.id.castIcon, R.id.shareButton, R.id.stopButton, R.id.disconnectButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // A missing view throws here with its resource name, so a layout change fails at
            // inflate.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a LinearLayout, and each cast must match the type of the view at that
        // id.
        return new MediaCastBinding((LinearLayout) root, new VideoTitle((TextView) views[0], views[1]), (ImageView) views[2],
                views[3], views[4], views[5]);
    }
}
