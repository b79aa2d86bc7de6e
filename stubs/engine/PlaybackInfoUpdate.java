// Stand-in for the player engine's batch of playback info changes sent to its front end.
package engine;

public class PlaybackInfoUpdate {
    public final PlaybackSnapshot playbackInfo;
    public final int operationAcks;
    public final boolean positionDiscontinuity;
    public final int discontinuityReason;

    public PlaybackInfoUpdate(PlaybackSnapshot playbackInfo, int operationAcks, boolean positionDiscontinuity, int discontinuityReason) {
        this.playbackInfo = playbackInfo;
        this.operationAcks = operationAcks;
        this.positionDiscontinuity = positionDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
