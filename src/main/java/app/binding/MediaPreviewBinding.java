package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldeno.screen_mirroring.R;

/** View binding of the preview, res/layout/fragment_media_preview.xml. */
public final class MediaPreviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View backButton;
    public final VideoView videoView;
    public final ImageView playPauseButton;
    public final TextView positionText;
    public final SeekBar seekBar;
    public final TextView durationText;
    public final View castButton;

    /**
     * views must follow the order of ids in inflate; each slot is cast to the type of the field it
     * fills.
     */
    private MediaPreviewBinding(LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        backButton = views[0];
        videoView = (VideoView) views[1];
        playPauseButton = (ImageView) views[2];
        positionText = (TextView) views[3];
        seekBar = (SeekBar) views[4];
        durationText = (TextView) views[5];
        castButton = views[6];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MediaPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_media_preview, parent, attachToParent);
        // The constructor reads views by position, so a new view needs the same index here and
        // there.
        int[] ids = {R.id.backButton, R.id.videoView, R.id.playPauseButton, R.id.positionText, R.id.seekBar,
                R.id.durationText, R.id.castButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The first missing id stops the binding, and the message names its resource.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return new MediaPreviewBinding((LinearLayout) root, views);
    }
}
