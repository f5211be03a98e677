// Stand-in for Firebase components internals that app.playback.MessageTask reaches: Deferred.DeferredHandler (called once the provider is available).
package inject;

public interface DeferredHandler {
    void handle(ValueProvider provider);
}
