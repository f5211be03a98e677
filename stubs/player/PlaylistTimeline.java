// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: ExoPlayer's package-private PlaylistTimeline (child timelines played one after another).
package player;

import com.google.android.exoplayer2.AbstractConcatenatedTimeline;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ShuffleOrder;

public class PlaylistTimeline extends AbstractConcatenatedTimeline {
    public final Timeline[] timelines;
    private final int[] firstWindows;
    private final int[] firstPeriods;

    public PlaylistTimeline(Timeline... timelines) {
        super(false, new ShuffleOrder.DefaultShuffleOrder(timelines.length));
        this.timelines = timelines;
        firstWindows = new int[timelines.length + 1];
        firstPeriods = new int[timelines.length + 1];
        for (int i = 0; i < timelines.length; i++) {
            firstWindows[i + 1] = firstWindows[i] + timelines[i].getWindowCount();
            firstPeriods[i + 1] = firstPeriods[i] + timelines[i].getPeriodCount();
        }
    }

    private static int childOf(int[] firsts, int index) {
        int child = 0;
        while (child + 1 < firsts.length - 1 && firsts[child + 1] <= index) {
            child++;
        }
        return child;
    }

    @Override public int getWindowCount() { return firstWindows[timelines.length]; }
    @Override public int getPeriodCount() { return firstPeriods[timelines.length]; }
    @Override protected int getChildIndexByPeriodIndex(int periodIndex) { return childOf(firstPeriods, periodIndex); }
    @Override protected int getChildIndexByWindowIndex(int windowIndex) { return childOf(firstWindows, windowIndex); }
    /**
     * Child uids are the child indices here, unlike ExoPlayer, which uses each media source's uid.
     */
    @Override protected int getChildIndexByChildUid(Object childUid) {
        return childUid instanceof Integer && (Integer) childUid < timelines.length ? (Integer) childUid : C_INDEX_UNSET;
    }
    @Override protected Timeline getTimelineByChildIndex(int childIndex) { return timelines[childIndex]; }
    @Override protected int getFirstPeriodIndexByChildIndex(int childIndex) { return firstPeriods[childIndex]; }
    @Override protected int getFirstWindowIndexByChildIndex(int childIndex) { return firstWindows[childIndex]; }
    @Override protected Object getChildUidByChildIndex(int childIndex) { return childIndex; }

    private static final int C_INDEX_UNSET = -1;
}
