// Stand-in for the media library's timeline: its periods in order, one window each, with the
// position of each period in its window.
package media;

import java.util.ArrayList;
import java.util.Map;

public class MediaTimeline {
    public final Map<Object, Long> positionsInWindowUs;

    /** The map keeps the periods' order, as a LinkedHashMap does. */
    public MediaTimeline(Map<Object, Long> positionsInWindowUs) {
        this.positionsInWindowUs = positionsInWindowUs;
    }

    public boolean isEmpty() {
        return positionsInWindowUs.isEmpty();
    }

    public TimelinePeriod getPeriod(Object uid, TimelinePeriod period) {
        period.windowIndex = new ArrayList<>(positionsInWindowUs.keySet()).indexOf(uid);
        period.positionInWindowUs = positionsInWindowUs.get(uid);
        return period;
    }
}
