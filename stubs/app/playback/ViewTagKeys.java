// Stand-in for constraintlayout's ViewTransition that app.playback.MessageTask reaches: the tag ids it sets and clears on views.
package app.playback;

public class ViewTagKeys {
    public final int timestampTagId;
    public final int clearedTagId;

    public ViewTagKeys(int timestampTagId, int clearedTagId) {
        this.timestampTagId = timestampTagId;
        this.clearedTagId = clearedTagId;
    }
}
