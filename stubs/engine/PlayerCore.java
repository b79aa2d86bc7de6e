// Stand-in for the player engine's front end: the state that its playback info updates change.
package engine;

import analytics.EventCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import media.TimelinePeriod;

public class PlayerCore {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlaybackSnapshot playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final TimelinePeriod period = new TimelinePeriod();
    public final EventCollector analyticsCollector = new EventCollector();
    public Consumer<RendererStats> eventTarget;

    public PlayerCore(PlaybackSnapshot playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /** The window of the playing period, or the masked index while the timeline is empty. */
    public int currentWindowIndex() {
        if (playbackInfo.timeline.isEmpty()) {
            return Math.max(maskingWindowIndex, 0);
        }
        return playbackInfo.timeline.getPeriod(playbackInfo.periodId.periodUid, period).windowIndex;
    }

    public void updatePlaybackInfo(PlaybackSnapshot playbackInfo, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentMediaItem) {
        this.playbackInfo = playbackInfo;
    }
}
