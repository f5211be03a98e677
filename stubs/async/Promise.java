// Stand-in for play-services-tasks' Task that merged library code in app.support.MultiRoleWrapper touches.
package async;

/** The result of background work: complete once a result or an exception is set by its PromiseSource. */
public class Promise {
    volatile boolean complete;
    volatile Object result;
    volatile Exception exception;

    public boolean isComplete() {
        return complete;
    }

    /**
     * Gives null before completion or after a failure, unlike Task.getResult, which throws.
     */
    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
