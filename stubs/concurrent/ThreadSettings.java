// Stand-in for Firebase's CustomThreadFactory settings that app.playback.MessageTask reaches: priority and StrictMode policy of its threads.
package concurrent;

import android.os.StrictMode;

public class ThreadSettings {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadSettings(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
