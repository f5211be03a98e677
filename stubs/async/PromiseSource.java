// Stand-in for play-services-tasks' TaskCompletionSource that merged library code in app.support.MultiRoleWrapper touches.
package async;

public class PromiseSource {
    public final Promise promise = new Promise();

    /**
     * A second call overwrites the result here; TaskCompletionSource throws instead.
     */
    public void setResult(Object result) {
        promise.result = result;
        promise.complete = true;
    }

    public void setException(Exception exception) {
        promise.exception = exception;
        promise.complete = true;
    }
}
