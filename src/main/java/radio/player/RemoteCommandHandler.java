/*
 * Forwards remote command strings to Flutter through one static event sink, set only while a
 * listener is subscribed to the remote command channel; commands that arrive with no subscriber
 * are dropped.
 */
package radio.player;

import io.flutter.plugin.common.EventChannel;

import session.SessionPlayer;

public final class RemoteCommandHandler implements EventChannel.StreamHandler, SessionPlayer.Listener {
    public static EventChannel.EventSink eventSink;
    public static EventChannel channel;
    public static final RemoteCommandHandler instance = new RemoteCommandHandler();

    @Override
    public final void onCancel(Object arguments) {
        eventSink = null;
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public final void onRemoteCommand(String command) {
        if (eventSink != null) {
            eventSink.success(command);
        }
    }
}
