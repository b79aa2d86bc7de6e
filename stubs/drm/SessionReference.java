// Stand-in for the media library's preacquired DRM session reference.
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
