// Stand-in for the player engine's holder of one playlist item's source and its timeline.
package engine;

import media.MediaTimeline;

public class SourceHolder {
    public MediaTimeline timeline;
}
