// Stand-in for Firebase components internals that app.playback.MessageTask reaches: inject.Provider.
package inject;

public interface ValueProvider {
    Object get();
}
