// Stand-in for the streaming library's load callback and the playlist tracker it reaches.
package streaming;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import playlist.PlaylistBundle;

public class StreamCallback {
    public static class PlaylistTracker {
        public final Map<Uri, PlaylistBundle> bundles = new HashMap<>();
    }

    public final PlaylistTracker playlistTracker = new PlaylistTracker();
}
