// Stand-in for the streaming library's media chunk and the playlist it came from.
package streaming;

import android.net.Uri;

public class StreamChunk {
    public final Uri playlistUrl;

    public StreamChunk(Uri playlistUrl) {
        this.playlistUrl = playlistUrl;
    }
}
