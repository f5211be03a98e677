// Stand-in for the row holder of ExoPlayer's player settings list (merged into
// app.media.MediaAdapter, mode 0): title, subtitle and icon of res/layout/list_item_media.xml.
package app.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeno.screen_mirroring.R;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;

    public SettingViewHolder(PlayerControlPanel panel, View itemView) {
        // Sets no row click listener, unlike the player view's holder, which opens the row's
        // submenu.
        super(itemView);
        mainText = itemView.findViewById(R.id.mainText);
        subText = itemView.findViewById(R.id.subText);
        icon = itemView.findViewById(R.id.icon);
    }
}
