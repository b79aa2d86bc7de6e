// Stand-in for the player engine's playback thread loop, which delivers messages on other threads.
package engine;

public class PlaybackLoop {
}
