// Stand-in for ExoPlayer's player control view as its settings list (merged into
// app.media.MediaAdapter, mode 0) sees it: a view that may hold a player.
package app.media;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class PlayerControlPanel extends FrameLayout {
    public Object player;
    /** The settings popup, holding the settings list. */
    public final PopupWindow settingsWindow;

    public PlayerControlPanel(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
    }
}
