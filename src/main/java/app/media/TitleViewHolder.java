/*
 * Holds the title text view and divider view of a track-selection row, found by id; below API 26
 * the row is also made focusable.
 */
package app.media;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeno.screen_mirroring.R;

import com.google.android.exoplayer2.util.Util;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final View dividerView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        if (Util.SDK_INT < 26) {
            itemView.setFocusable(true);
        }
        titleView = (TextView) itemView.findViewById(R.id.exo_track_selection_title);
        dividerView = itemView.findViewById(R.id.exo_divider);
    }
}
