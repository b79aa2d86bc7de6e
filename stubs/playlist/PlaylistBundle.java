// Stand-in for the streaming library's tracked playlist: whether it is stale, whether a load waits,
// and the Uris it loaded.
package playlist;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PlaylistBundle {
    public boolean stale;
    public boolean loadPending;
    public final List<Uri> loaded = new ArrayList<>();

    public void markStale(boolean stale) {
        this.stale = stale;
    }

    public void load(Uri uri) {
        loaded.add(uri);
    }
}
