package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of a media row, res/layout/list_item_music.xml. */
public final class ListItemMusicBinding {
    public final ConstraintLayout root;
    public final CardView cardMedia;
    public final ImageView ivMedia;
    public final ConstraintLayout musicItem;
    public final View vClickAble;
    public final TextView tvCount;

    /**
     * Views are passed in, not looked up, so the caller must take them from list_item_music.xml.
     * No null checks are made.
     */
    public ListItemMusicBinding(ConstraintLayout root, CardView cardMedia, ImageView ivMedia, ConstraintLayout musicItem,
                             View vClickAble, TextView tvCount) {
        this.root = root;
        this.cardMedia = cardMedia;
        this.ivMedia = ivMedia;
        this.musicItem = musicItem;
        this.vClickAble = vClickAble;
        this.tvCount = tvCount;
    }
}
