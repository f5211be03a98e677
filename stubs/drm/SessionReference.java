// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: DefaultDrmSessionManager.PreacquiredSessionReference.
package drm;

public class SessionReference {
    public final SessionManager manager;
    public final Object eventDispatcher;
    public boolean released;
    public SessionManager.Session session;

    public SessionReference(SessionManager manager, Object eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}
