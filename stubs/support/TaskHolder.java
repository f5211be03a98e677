// Stand-in for the Play services TaskCompletionSource that app.playback.MessageTask reaches: it holds the task to complete.
package support;

import concurrent.SettableTask;

public class TaskHolder {
    public final SettableTask task = new SettableTask();
}
