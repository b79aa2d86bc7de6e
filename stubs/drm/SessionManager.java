// Stand-in for the media library's DRM session manager: while prepared it hands out sessions bound
// to the playback looper and keeps the references that hold them.
package drm;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import media.MediaFormat;

public class SessionManager {
    public record Session(Looper looper, Object eventDispatcher, MediaFormat format) {
    }

    public int prepareCount;
    public Looper playbackLooper;
    public final Set<SessionReference> references = new HashSet<>();

    public Session acquireSession(Looper looper, Object eventDispatcher, MediaFormat format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return new Session(looper, eventDispatcher, format);
    }
}
