// Stand-in for the media library's audio renderer event dispatcher and its listener.
package audio;

import engine.ComponentListener;

public class AudioEventRelay {
    public final ComponentListener listener;

    public AudioEventRelay(ComponentListener listener) {
        this.listener = listener;
    }
}
