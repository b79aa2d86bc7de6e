// Stand-in for the media library's listener of an audio track's routing changes.
package routing;

import android.os.Handler;

import audio.AudioTrackHandle;

import output.OutputHolder;

public class RoutingListener {
    public final Handler handler;
    public AudioTrackHandle track;
    public final OutputHolder outputHolder;

    public RoutingListener(Handler handler, AudioTrackHandle track, OutputHolder outputHolder) {
        this.handler = handler;
        this.track = track;
        this.outputHolder = outputHolder;
    }
}
