/*
 * Drives RadioPlayerPlugin the way the engine would. Each test attaches a plugin to its own
 * BinaryMessenger, sends method calls to the "radio_player" handler with a Reply that records each
 * answer as a line, and opens event streams with a list as the sink. Work posted to the main
 * looper runs only when a test idles it, so where idle() sits decides what a test sees. A call
 * waits on the plugin's job until the connection's listener task has run, and only then is its
 * answer posted. Remote command state lives in static fields of RemoteCommandHandler, which are
 * reset before each test.
 */
package radio.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import coroutines.FailedResult;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.ControllerFuture;
import session.SessionPlayer;

@RunWith(RobolectricTestRunner.class)
public class RadioPlayerPluginTest {
    /**
     * Arguments for setStation: one test reads the url back from the player, and another expects
     * the title as the only metadata event.
     */
    private static final Map<String, String> JAZZ = Map.of("url", "http://localhost:8000/jazz", "title", "Jazz");
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
    private final RadioPlayerPlugin plugin = new RadioPlayerPlugin();
    /**
     * Collects every answer in order as "method: kind value", so one equality check covers both
     * the results and their order.
     */
    private final List<String> replies = new ArrayList<>();

    @Before
    public void attach() {
        // The remote command channel is static; each test starts as a new process.
        RemoteCommandHandler.channel = null;
        RemoteCommandHandler.eventSink = null;
        // Registers the handlers that call() and stream() look up by name, so it has to run before
        // either of them.
        plugin.onAttachedToEngine(binding);
    }

    private void call(String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = (MethodChannel.MethodCallHandler) messenger.handlers.get("radio_player");
        // The answer reaches replies only after the looper has run the posted work, which is why
        // tests call idle() before they check it.
        handler.onMethodCall(new MethodCall(method, arguments), new Reply(method, replies::add));
    }

    private EventChannel.StreamHandler stream(String name) {
        // Hands back the registered handler so that a test can call onListen and onCancel
        // directly.
        return (EventChannel.StreamHandler) messenger.handlers.get("radio_player/" + name);
    }

    private List<Object> listen(String name) {
        List<Object> events = new ArrayList<>();
        // Events land in the returned list in the order they are sent; an empty list means nothing
        // arrived while the test was listening.
        stream(name).onListen(null, events::add);
        return events;
    }

    private static void idle() {
        // Runs everything queued on the main looper, including tasks queued by those tasks, so a
        // call can connect, wait and answer in one step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void attachRegistersTheChannelsAndOneRemoteChannelAtATime() {
        Set<String> perPlugin = Set.of("radio_player", "radio_player/playbackStateEvents", "radio_player/metadataEvents");
        // Four handlers: the three per-plugin channels plus the shared remote command stream.
        assertEquals(4, messenger.handlers.size());
        assertTrue(messenger.handlers.keySet().containsAll(perPlugin));
        assertSame(RemoteCommandHandler.instance, stream("remoteCommandEvents"));
        BinaryMessenger second = new BinaryMessenger();
        new RadioPlayerPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), second));
        // The second engine gets exactly the three per-plugin names and no remote stream, because
        // the first plugin already holds the remote channel.
        assertEquals(perPlugin, second.handlers.keySet());
    }

    @Test
    public void callsBeforeThePlayerIsReadyWaitThenAnswerOverOneConnection() {
        call("setStation", JAZZ);
        call("play", null);
        idle();
        // Captured after the first idle so that the later call can be checked against it; a second
        // connect would replace playerFuture.
        ControllerFuture future = plugin.playerFuture;
        call("volume", null);
        idle();
        assertEquals(List.of("setStation: success null", "play: success null", "volume: notImplemented"), replies);
        assertSame(future, plugin.playerFuture);
        // The job completes with the player object itself, and the plugin keeps that same object
        // in player.
        assertSame(plugin.player, plugin.job.getCompleted());
        assertEquals("http://localhost:8000/jazz", plugin.player.url);
        assertTrue(plugin.player.playing);
    }

    @Test
    public void aFailedConnectionAnswersErrorAndALaterResultIsIgnored() {
        ControllerFuture failed = new ControllerFuture();
        failed.completeExceptionally(new IllegalStateException("no session"));
        plugin.playerFuture = failed;
        // Runs by hand the task that the first call registers on playerFuture. On a failed future
        // it completes the job with a FailedResult and clears playerFuture.
        new TaskRunnable(failed, 0, plugin).run();
        ControllerFuture late = new ControllerFuture();
        late.complete(new SessionPlayer(null));
        // A result that arrives after the job has ended leaves the FailedResult in place.
        new TaskRunnable(late, 0, plugin).run();
        assertTrue(plugin.job.getCompleted() instanceof FailedResult);
        assertNull(plugin.playerFuture);
        call("play", null);
        idle();
        // The call finds the job ended, so it answers PLAYER_ERROR with the cause's message and
        // does not connect again, which leaves playerFuture null.
        assertEquals(List.of("play: error PLAYER_ERROR java.lang.IllegalStateException: no session"), replies);
        assertNull(plugin.playerFuture);
    }

    @Test
    public void playingStateIsSentOnlyWhileDartListens() {
        // Listening starts before any player exists, so this also checks that the controller is
        // attached once the connection completes.
        List<Object> events = listen("playbackStateEvents");
        call("play", null);
        call("pause", null);
        idle();
        stream("playbackStateEvents").onCancel(null);
        call("play", null);
        idle();
        // After onCancel the controller is no longer a listener, so the third call's play adds no
        // event.
        assertEquals(List.of(true, false), events);
    }

    @Test
    public void metadataIsSentToAListenerThatCameAfterThePlayer() {
        call("play", null);
        idle();
        // The player exists by now, so onListen attaches the controller at once.
        List<Object> events = listen("metadataEvents");
        call("setStation", JAZZ);
        idle();
        assertEquals(List.of("Jazz"), events);
    }

    @Test
    public void remoteCommandsAreSentOnlyWhileDartListens() {
        call("play", null);
        idle();
        // Pressed before anyone listens: only "previous" arrives, so a command with no listener is
        // not kept.
        plugin.player.press("next");
        List<Object> events = listen("remoteCommandEvents");
        plugin.player.press("previous");
        assertEquals(List.of("previous"), events);
    }

    @Test
    public void detachDropsWaitingCallsReleasesThePlayerAndKeepsItsResult() {
        List<Object> events = listen("playbackStateEvents");
        call("play", null);
        idle();
        SessionPlayer player = plugin.player;
        // The looper is not idled before the detach, so this pause never answers.
        call("pause", null);
        plugin.onDetachedFromEngine(binding);
        idle();
        // Playing the released player after the detach adds no second event.
        player.play();
        assertEquals(List.of("play: success null"), replies);
        assertEquals(List.of(true), events);
        assertTrue(messenger.handlers.isEmpty());
        assertTrue(player.released);
        assertSame(player, plugin.job.getCompleted());
    }

    @Test
    public void remoteCommandsGoToTheEngineAttachedAfterADetach() {
        List<Object> old = listen("remoteCommandEvents");
        plugin.onDetachedFromEngine(binding);
        BinaryMessenger next = new BinaryMessenger();
        // The new plugin takes over the static remote channel. A command sent before anyone
        // listens there is lost, and the old sink receives nothing.
        new RadioPlayerPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), next));
        RemoteCommandHandler.instance.onRemoteCommand("next");
        List<Object> events = new ArrayList<>();
        ((EventChannel.StreamHandler) next.handlers.get("radio_player/remoteCommandEvents")).onListen(null, events::add);
        RemoteCommandHandler.instance.onRemoteCommand("previous");
        assertEquals(List.of(List.of(), List.of("previous")), List.of(old, events));
    }

    @Test
    public void detachBeforeTheConnectionCancelsItAndTheJob() {
        call("play", null);
        // Runs only the launched task: it starts the connection and waits on the job, and the
        // connection is never allowed to complete.
        shadowOf(Looper.getMainLooper()).runOneTask();
        ControllerFuture future = plugin.playerFuture;
        plugin.onDetachedFromEngine(binding);
        idle();
        assertTrue(future.isCancelled());
        // The detach cancels both the future and the job, and the waiting call is dropped with no
        // reply at all, not even an error.
        assertTrue(plugin.job.getCompleted() instanceof CancellationException);
        assertTrue(replies.isEmpty());
    }
}
