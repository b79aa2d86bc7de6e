// Stand-in for the media library's metrics listener, which reports to a platform playback session.
package analytics;

import android.media.metrics.PlaybackSession;

public class MetricsReporter {
    public final PlaybackSession playbackSession;

    public MetricsReporter(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
