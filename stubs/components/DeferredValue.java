// Stand-in for Firebase components internals that app.playback.MessageTask reaches: OptionalProvider (a provider set once, later, with a handler waiting for it).
package components;

import inject.DeferredHandler;
import inject.ValueProvider;

public class DeferredValue {
    public static final ValueProvider NOT_PROVIDED = () -> null;
    public DeferredHandler handler;
    public volatile ValueProvider delegate;

    public DeferredValue(DeferredHandler handler) {
        this.handler = handler;
        this.delegate = NOT_PROVIDED;
    }
}
