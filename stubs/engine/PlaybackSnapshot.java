// Stand-in for the player engine's playback info: the timeline, the playing period and positions.
package engine;

import media.MediaTimeline;

import source.MediaPeriodKey;

public class PlaybackSnapshot {
    public final MediaTimeline timeline;
    public final MediaPeriodKey periodId;
    public final long positionUs;
    public final long discontinuityPositionUs;

    public PlaybackSnapshot(MediaTimeline timeline, MediaPeriodKey periodId, long positionUs, long discontinuityPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionUs = positionUs;
        this.discontinuityPositionUs = discontinuityPositionUs;
    }
}
