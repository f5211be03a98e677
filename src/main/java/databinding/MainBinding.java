package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldeno.screen_mirroring.R;

/** View binding of the main screen, res/layout/fragment_main.xml. */
public final class MainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View imgProjection;
    public final View btnPrivacy;
    public final View imgVideo;
    public final View imgImages;
    public final View imgCast;
    public final View imgWebCast;
    public final View btnGetStart;
    public final View imgSetting;
    public final View adss;
    public final TextView appVersion;

    /**
     * views is indexed in the order of ids in bind. A new view needs the same position in both
     * places.
     */
    private MainBinding(LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        imgProjection = views[0];
        btnPrivacy = views[1];
        imgVideo = views[2];
        imgImages = views[3];
        imgCast = views[4];
        imgWebCast = views[5];
        btnGetStart = views[6];
        imgSetting = views[7];
        adss = views[8];
        // Only appVersion is cast, so the other ids may be any View type.
        appVersion = (TextView) views[9];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This binds an already inflated root. Every id must be found under it, or a
     * NullPointerException names the missing one. rootView must be a LinearLayout.
     */
    public static MainBinding bind(View rootView) {
        int[] ids = {R.id.imgProjection, R.id.btnPrivacy, R.id.imgVideo, R.id.imgImages, R.id.imgCast, R.id.imgWebCast,
                R.id.btnGetStart, R.id.imgSetting, R.id.adss, R.id.appVersion};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new MainBinding((LinearLayout) rootView, views);
    }
}
