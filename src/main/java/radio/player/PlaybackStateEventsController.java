package radio.player;

import io.flutter.plugin.common.EventChannel;

import session.SessionPlayer;

// Sends each change of the player's playing state to Dart while it listens.
public final class PlaybackStateEventsController implements SessionPlayer.Listener {
    public EventChannel eventChannel;
    public EventChannel.EventSink eventSink;
    public SessionPlayer player;

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        eventSink.success(isPlaying);
    }
}
