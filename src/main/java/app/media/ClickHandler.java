/*
 * Handles a click in one of two ways, chosen by kind, with the four Object fields cast to
 * different types for each case. Kind 0 applies a track choice: it rebuilds the player's track
 * selection parameters with an override for one track, then tells the track adapter and closes its
 * settings window. Any other kind passes the fields, cast to component, view, state flag and
 * listener, plus the clicked view, to CarouselView.Holder.a. The fields are fixed at construction,
 * so one instance always takes the same branch.
 */
package app.media;

import android.view.View;

import com.google.common.collect.ImmutableList;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

import io.fenteno.views.presentation.containers.CarouselView;
import io.fenteno.views.presentation.models.Component;
import io.fenteno.views.presentation.views.FentenoView;

import kotlin.jvm.functions.Function1;

import com.google.android.exoplayer2.Player;

import refs.StateRef;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.source.TrackGroup;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 selects the track-selection branch; every other value takes the carousel branch.
     */
    public final int kind;
    public final Object target;
    public final Object controller;
    public final Object arg;
    public final Object data;

    public ClickHandler(Object target, Object controller, Object arg, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.controller = controller;
        this.arg = arg;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TrackListAdapter trackAdapter = (TrackListAdapter) this.target;
                // getClass() on a null reference throws NullPointerException, so a missing adapter
                // fails here before the player is changed.
                trackAdapter.getClass();
                Player player = (Player) this.controller;
                // Without that command the click does nothing, and the settings window stays open.
                if (!player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    return;
                }

                // The builder starts from the current parameters, so other settings survive. The
                // override limits this group to the single track at trackIndex, and the track
                // type is enabled again in case it had been turned off.
                TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                parameters.getClass();
                TrackSelectionParameters.Builder builder = parameters.buildUpon();

                MediaItemRef mediaItem = ((MediaItemRef) this.data);
                // A one-element list, so the override keeps only this track from the group.
                ImmutableList trackIndices = ImmutableList.of(mediaItem.trackIndex);
                TrackGroup trackGroup = (TrackGroup) this.arg;
                // For kind 0, arg must be the TrackGroup that mediaItem's track belongs to; the
                // override pairs that group with the track index.
                TrackSelectionOverride override = new TrackSelectionOverride(trackGroup, trackIndices);
                builder.addOverride(override);
                builder.setTrackTypeDisabled(mediaItem.item.getType(), false);
                player.setTrackSelectionParameters(builder.build());

                // The player is updated first, then the adapter is told which track name was
                // chosen, and only then is the window closed.
                trackAdapter.onTrackSelected(mediaItem.trackName);
                trackAdapter.controlPanel.settingsWindow.dismiss();
                break;
            default:
                // For non-zero kinds, arg holds the state flag and data holds the listener; target
                // and controller are the component and the view.
                StateRef flag = (StateRef) this.arg;
                Function1 listener = (Function1) this.data;
                CarouselView.Holder.a((Component) this.target, (FentenoView) this.controller, flag, listener, view);
        }
    }
}
