package radio.player;

import io.flutter.plugin.common.EventChannel;

import session.SessionPlayer;

// Sends each change of the station's metadata (its title) to Dart while it listens.
public final class MetadataEventsController implements SessionPlayer.Listener {
    public EventChannel eventChannel;
    public EventChannel.EventSink eventSink;
    public SessionPlayer player;

    @Override
    public final void onMetadataChanged(String title) {
        eventSink.success(title);
    }
}
