// Stand-in for ExoPlayer UI's track selection adapter of the player control view (merged into
// app.media.ClickHandler, kind 0): a chosen track's name becomes the subtext of the audio-track row
// (position 1) of the panel's settings list.
package app.media;

public class TrackListAdapter {
    public final PlayerControlPanel controlPanel;
    private final MediaAdapter settingsAdapter;

    public TrackListAdapter(PlayerControlPanel controlPanel, MediaAdapter settingsAdapter) {
        this.controlPanel = controlPanel;
        this.settingsAdapter = settingsAdapter;
    }

    public void onTrackSelected(String trackName) {
        ((String[]) settingsAdapter.secondaryData)[1] = trackName;
        // Unlike the player view's adapter, this neither applies the chosen track nor dismisses
        // the settings popup.
        settingsAdapter.notifyItemChanged(1);
    }
}
