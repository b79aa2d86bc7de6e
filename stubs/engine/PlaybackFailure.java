// Stand-in for the player engine's playback exception.
package engine;

public class PlaybackFailure extends Exception {
    public PlaybackFailure(String message) {
        super(message);
    }
}
