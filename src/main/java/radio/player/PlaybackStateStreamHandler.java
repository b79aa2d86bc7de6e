package radio.player;

import io.flutter.plugin.common.EventChannel;

// Attaches the playback-state controller to its player while Dart listens.
public final class PlaybackStateStreamHandler implements EventChannel.StreamHandler {
    public final PlaybackStateEventsController controller;

    public PlaybackStateStreamHandler(PlaybackStateEventsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink events) {
        controller.eventSink = events;
        // With no player yet, the controller is attached once the player is ready.
        if (controller.player != null) {
            controller.player.addListener(controller);
        }
    }

    @Override
    public final void onCancel(Object arguments) {
        controller.eventSink = null;
        if (controller.player != null) {
            controller.player.removeListener(controller);
        }
    }
}
