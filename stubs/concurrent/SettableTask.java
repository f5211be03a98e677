// Stand-in for the Play services tasks implementation that app.playback.MessageTask reaches: a task completed once with a result or an exception.
package concurrent;

public class SettableTask {
    public Object result;
    public Exception exception;
    public boolean complete;

    public synchronized void setResult(Object result) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.result = result;
        this.complete = true;
    }

    public synchronized void setException(Exception exception) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.exception = exception;
        this.complete = true;
    }
}
