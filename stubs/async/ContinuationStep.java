// Stand-in for play-services-tasks' SuccessContinuation<Boolean, Void> that merged library code in app.support.MultiRoleWrapper touches.
package async;

public interface ContinuationStep {
    Promise loadBoolean(Object value);
}
