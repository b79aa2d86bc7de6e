// Stand-in for the player engine's playlist timeline: its child timelines one after another.
package engine;

import java.util.LinkedHashMap;

import media.MediaTimeline;

public class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(MediaTimeline... timelines) {
        super(new LinkedHashMap<>());
        for (MediaTimeline timeline : timelines) {
            positionsInWindowUs.putAll(timeline.positionsInWindowUs);
        }
        this.timelines = timelines;
    }
}
