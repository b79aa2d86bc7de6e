/*
 * Runs TaskRunnable directly with a target, an int kind and a payload, and checks the effect of
 * each kind on the objects it receives. Robolectric supplies the framework services. Main-looper
 * work runs only when idle() is called, so a test can observe the state before and after anything
 * a kind posts. A shadow of PlaybackSession keeps the metrics that the reporter sends. Each test
 * covers one kind or a small group of related kinds, so a failure points at the branch for that
 * kind.
 */
package radio.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.MetricsReporter;
import android.content.*;
import android.media.*;
import android.media.metrics.*;
import android.media.session.MediaSession;
import android.net.*;
import android.net.wifi.WifiManager;
import android.os.*;
import android.telephony.*;
import audio.*;
import audiostate.AudioManagerHolder;
import compat.*;
import concurrent.*;
import drm.*;
import engine.*;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import listreplies.PendingListReply;
import loading.LoadHandle;
import media.MediaFormat;
import media.MediaTimeline;
import mediautil.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import output.OutputHolder;
import playlist.PlaylistBundle;
import routing.RoutingListener;
import session.*;
import source.MediaPeriodKey;
import streaming.*;

/**
 * The shadow declared below stands in for PlaybackSession in every test of this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskRunnableTest.RecordingPlaybackSession.class)
public class TaskRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void run(Object target, int kind, Object payload) {
        // Runs on the test thread; anything the kind posts to the main looper still waits for
        // idle().
        new TaskRunnable(target, kind, payload).run();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps what the metrics kinds report, which Robolectric's own session drops. */
    @Implements(PlaybackSession.class)
    public static class RecordingPlaybackSession {
        /**
         * Static, because Robolectric makes one shadow per session object; the metrics test clears
         * it before use.
         */
        static final List<Object> reported = new ArrayList<>();

        @Implementation
        protected void reportTrackChangeEvent(TrackChangeEvent event) {
            reported.add(event);
        }

        @Implementation
        protected void reportNetworkEvent(NetworkEvent event) {
            reported.add(event);
        }

        @Implementation
        protected void reportPlaybackErrorEvent(PlaybackErrorEvent event) {
            reported.add(event);
        }

        @Implementation
        protected void reportPlaybackMetrics(PlaybackMetrics metrics) {
            reported.add(metrics);
        }

        @Implementation
        protected void reportPlaybackStateEvent(PlaybackStateEvent event) {
            reported.add(event);
        }
    }

    @Test
    public void repliesAndPageMessagesReachTheirHandlers() {
        List<String> replies = new ArrayList<>();
        // Kind 2 answers the pending list reply with the payload list, which Reply prints as [a].
        // Kind 25 hands the string to the channel's consumer.
        run(new PendingListReply(new Reply("list", replies::add)), 2, new ArrayList<>(List.of("a")));
        run(new JavaScriptChannel(replies::add), 25, "page");
        assertEquals(List.of("list: success [a]", "page"), replies);
    }

    @Test
    public void theAudioManagerIsStoredBeforeTheSignalOpens() {
        // Cleared first, so the value seen inside open() can only have come from this run.
        AudioManagerHolder.audioManager = null;
        List<AudioManager> seen = new ArrayList<>();
        ReadySignal signal = new ReadySignal() {
            @Override
            public void open() {
                // Records the holder at the moment open() is called, which shows that kind 3
                // stores the audio manager before it opens the signal.
                seen.add(AudioManagerHolder.audioManager);
                super.open();
            }
        };
        run(context, 3, signal);
        assertEquals(List.of(context.getSystemService(AudioManager.class)), seen);
        // A true result from block confirms the signal really was opened after the check.
        assertTrue(signal.block(1));
    }

    @Test
    public void stateUpdatesReachTheForegroundOnlyWhileItsThreadLives() throws Exception {
        StateTransform increment = state -> (Integer) state + 1;
        StateDispatcher live = new StateDispatcher(new HandlerWrapper(new Handler(Looper.getMainLooper())), 1);
        // The dispatcher starts at state 1; kind 4 applies the transform on the live main looper,
        // giving 2 after idle().
        run(live, 4, increment);
        idle();
        assertEquals(2, live.foregroundState);
        HandlerThread thread = new HandlerThread("dead");
        thread.start();
        Handler deadHandler = new Handler(thread.getLooper());
        // A thread that has quit and been joined leaves a handler whose looper no longer runs.
        thread.quit();
        thread.join();
        List<Runnable> posted = new ArrayList<>();
        // post records the runnable instead of posting it, so an empty list shows that nothing was
        // sent toward the foreground.
        StateDispatcher dead = new StateDispatcher(new HandlerWrapper(deadHandler) {
            @Override
            public boolean post(Runnable runnable) {
                return posted.add(runnable);
            }
        }, 1);
        run(dead, 4, increment);
        // The state still moves from 1 to 2 even though no foreground update is posted.
        assertEquals(2, dead.state);
        assertTrue(posted.isEmpty());
    }

    @Test
    public void connectivityBroadcastsReportTheNetworkType() {
        // Runnable::run makes the tracker's executor work inline instead of on another thread.
        NetworkTypeTracker tracker = new NetworkTypeTracker(Runnable::run);
        // After kind 5 with the context, connectivity broadcasts reach the tracker.
        run(tracker, 5, context);
        // Each row holds the active network type (-1 means no active network), the mobile subtype,
        // and the networkType the tracker must then report.
        int[][] cases = {{-1, 0, 1}, {ConnectivityManager.TYPE_WIFI, 0, 2}, {ConnectivityManager.TYPE_ETHERNET, 0, 7},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 3}, {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, 4},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, 9}, {ConnectivityManager.TYPE_BLUETOOTH, 0, 8},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 10}};
        // Set once before the loop, so every mobile row runs with this display info in place.
        shadowOf(context.getSystemService(TelephonyManager.class)).setTelephonyDisplayInfo(
            new TelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA));
        for (int[] network : cases) {
            shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network[0] < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, network[0], network[1], true, NetworkInfo.State.CONNECTED));
            // The broadcast is delivered on the main looper, so idle() has to run before
            // networkType is read.
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            assertEquals(network[2], tracker.networkType);
        }
    }

    @Test
    public void onlyACancelledLinkedFutureCancelsItsSourceWithoutInterrupting() {
        List<Boolean> cancels = new ArrayList<>();
        SourceFuture source = new SourceFuture() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                // Records the interrupt flag instead of cancelling anything.
                return cancels.add(mayInterruptIfRunning);
            }
        };
        LinkedFuture linked = new LinkedFuture();
        linked.value = "done";
        // A linked future holding an ordinary value leaves its source alone.
        run(linked, 7, source);
        linked.value = new Cancellation();
        // Only a Cancellation value makes kind 7 cancel the source, and it passes false so that a
        // running source is not interrupted.
        run(linked, 7, source);
        assertEquals(List.of(false), cancels);
    }

    @Test
    public void locksAreReleasedOnTheirOwnThreadOnlyWhileTheFlagIsSet() throws Exception {
        PowerManager.WakeLock wakeLock = context.getSystemService(PowerManager.class).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "radio");
        WifiManager.WifiLock wifiLock = context.getSystemService(WifiManager.class).createWifiLock("radio");
        wakeLock.acquire();
        wifiLock.acquire();
        // With the flag false, none of kinds 8 to 11 releases a lock, whether the target is a
        // LockOwner or a bare LockManager.
        run(new LockOwner(new LockManager(wakeLock)), 8, new AtomicBoolean(false));
        run(new LockManager(wifiLock), 11, new AtomicBoolean(false));
        run(new LockManager(wakeLock), 9, new AtomicBoolean(false));
        run(new LockOwner(new LockManager(wifiLock)), 10, new AtomicBoolean(false));
        assertTrue(wakeLock.isHeld() && wifiLock.isHeld());
        // With the flag true, kinds 8 and 10 release the locks on their own thread.
        run(new LockOwner(new LockManager(wakeLock)), 8, new AtomicBoolean(true));
        run(new LockOwner(new LockManager(wifiLock)), 10, new AtomicBoolean(true));
        // Polls for up to 200 × 10 ms, about two seconds, because the release happens on another
        // thread.
        for (int i = 0; i < 200 && (wakeLock.isHeld() || wifiLock.isHeld()); i++) {
            Thread.sleep(10);
        }
        assertFalse(wakeLock.isHeld() || wifiLock.isHeld());
    }

    @Test
    public void playbackInfoWaitsForItsAcksAndReportsThePositionInTheWindow() {
        MediaTimeline first = new MediaTimeline(Map.of("a", 0L));
        MediaTimeline second = new MediaTimeline(Map.of("b", 500_000L));
        PlaylistTimeline timeline = new PlaylistTimeline(first, second);
        List<Long> positions = new ArrayList<>();
        PlayerCore core = new PlayerCore(new PlaybackSnapshot(timeline, new MediaPeriodKey("a", -1), 0, 0)) {
            @Override
            public void updatePlaybackInfo(PlaybackSnapshot info, int reason, boolean discontinuity, int discontinuityReason, long positionUs, int window, boolean repeat) {
                super.updatePlaybackInfo(info, reason, discontinuity, discontinuityReason, positionUs, window, repeat);
                positions.add(positionUs);
            }
        };
        core.sourceHolders.addAll(List.of(new SourceHolder(), new SourceHolder()));
        // Two acks are outstanding, so the first update only counts down and reports nothing.
        core.pendingOperationAcks = 2;
        PlaybackSnapshot next = new PlaybackSnapshot(timeline, new MediaPeriodKey("b", -1), 2_000_000, 0);
        run(core, 12, new PlaybackInfoUpdate(next, 1, true, 2));
        assertTrue(positions.isEmpty());
        // The last ack arrives, so the update is applied: playbackInfo becomes next, and each
        // source holder takes its matching child timeline.
        run(core, 12, new PlaybackInfoUpdate(next, 1, false, 0));
        assertSame(next, core.playbackInfo);
        assertSame(second, core.sourceHolders.get(1).timeline);
        core.pendingOperationAcks = 1;
        run(core, 12, new PlaybackInfoUpdate(new PlaybackSnapshot(timeline, new MediaPeriodKey("b", 0), 700_000, 0), 1, true, 0));
        // The first report is the 2,000,000 position plus period b's 500,000, giving 2,500,000;
        // the later update, keyed ("b", 0), is reported as 700,000.
        assertEquals(List.of(2_500_000L, 700_000L), positions);
        core.sourceHolders.remove(0);
        core.pendingOperationAcks = 1;
        // With one holder left for a timeline of two children, applying the update throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(core, 12, new PlaybackInfoUpdate(next, 1, false, 0)));
    }

    @Test
    public void queuedMessagesAreMarkedProcessedAndFailuresRethrown() {
        List<Object> handled = new ArrayList<>();
        // The handler records its payload, and kind 13 must mark the message processed once it has
        // run.
        QueuedMessage message = new QueuedMessage((type, payload) -> handled.add(payload), 3, "x");
        run(new PlaybackLoop(), 13, message);
        assertEquals(List.of("x"), handled);
        assertTrue(message.processed);
        QueuedMessage failing = new QueuedMessage((type, payload) -> {
            throw new PlaybackFailure("boom");
        }, 3, null);
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> run(new PlaybackLoop(), 13, failing));
        // A PlaybackFailure thrown by the handler comes back as the cause of a RuntimeException,
        // and the message is still marked processed.
        assertTrue(thrown.getCause() instanceof PlaybackFailure && failing.processed);
    }

    @Test
    public void metricsEventsAreReportedToThePlaybackSession() {
        MetricsReporter reporter = new MetricsReporter(context.getSystemService(MediaMetricsManager.class).createPlaybackSession());
        List<Object> events = List.of(new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO).build(), new NetworkEvent.Builder().build(),
            new PlaybackErrorEvent.Builder().setException(new Exception()).build(), new PlaybackMetrics.Builder().build(), new PlaybackStateEvent.Builder().build());
        // Cleared because the list is static and would otherwise keep entries from earlier runs.
        RecordingPlaybackSession.reported.clear();
        for (int kind = 14; kind <= 18; kind++) {
            // Kinds 14 to 18 map in order onto the five events, so kind k sends events.get(k -
            // 14); kind 17, for example, sends the PlaybackMetrics.
            run(reporter, kind, events.get(kind - 14));
        }
        assertEquals(events, RecordingPlaybackSession.reported);
    }

    @Test
    public void audioRendererEventsReachTheCollectorAndTheTarget() {
        PlayerCore core = new PlayerCore(null);
        List<RendererStats> enabled = new ArrayList<>();
        core.eventTarget = enabled::add;
        // Gives the collector a reading period, so the event it records carries that id.
        core.analyticsCollector.periodQueue.readingPeriodId = new MediaPeriodKey("a", -1);
        AudioEventRelay relay = new AudioEventRelay(new ComponentListener(core));
        // Kind 19 with decoder stats reaches the analytics collector, which stores the event under
        // key 1013.
        run(relay, 19, new DecoderStats());
        assertEquals(new MediaPeriodKey("a", -1), core.analyticsCollector.sent.get(1013).periodId());
        RendererStats stats = new RendererStats();
        // Kind 20 passes the renderer stats on to the core's event target.
        run(relay, 20, stats);
        assertEquals(List.of(stats), enabled);
    }

    @Test
    public void aNewRoutedDeviceUpdatesTheCapabilitiesOnTheListenersHandler() {
        // The device's only profile is stereo, which the capabilities later report as two
        // channels.
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).setProfiles(List.of(new AudioProfile(
            AudioFormat.ENCODING_PCM_16BIT, new int[] {48000}, new int[] {AudioFormat.CHANNEL_OUT_STEREO}, new int[0], AudioProfile.AUDIO_ENCAPSULATION_TYPE_NONE))).build();
        CapabilitiesWatcher watcher = new CapabilitiesWatcher(context, null);
        Handler handler = new Handler(Looper.getMainLooper());
        RoutingListener listener = new RoutingListener(handler, new AudioTrackHandle(), new OutputHolder(new AudioOutput(watcher)));
        AudioTrack track = new AudioTrack.Builder().build();
        // The track has no routed device yet, so kind 21 changes nothing.
        run(listener, 21, track);
        idle();
        assertNull(watcher.routedDevice);
        ShadowAudioTrack.setRoutedDevice(device);
        run(listener, 21, track);
        // Once a device is routed, the update is posted to the listener's handler, so nothing
        // changes until idle().
        assertNull(watcher.routedDevice);
        idle();
        AudioCapabilitySet capabilities = watcher.capabilities;
        assertSame(device, watcher.routedDevice);
        assertEquals(2, capabilities.maxChannelCount);
        run(listener, 22, device);
        // Reporting the same device again keeps the same capabilities object.
        assertSame(capabilities, watcher.capabilities);
        watcher.routedDevice = null;
        listener.track = null;
        run(listener, 22, device);
        // Kind 22 does nothing without a track, or with an output that has no watcher, so
        // routedDevice stays null.
        run(new RoutingListener(handler, new AudioTrackHandle(), new OutputHolder(new AudioOutput(null))), 22, device);
        assertNull(watcher.routedDevice);
    }

    @Test
    public void aDrmSessionIsAcquiredOnlyWhilePreparedAndNotReleased() {
        SessionManager manager = new SessionManager();
        manager.playbackLooper = Looper.getMainLooper();
        SessionReference reference = new SessionReference(manager, null);
        // prepareCount is still 0 here, so no session is acquired.
        run(reference, 23, new MediaFormat());
        manager.prepareCount = 1;
        reference.released = true;
        run(reference, 23, new MediaFormat());
        // A released reference acquires nothing, even after the manager has been prepared.
        assertNull(reference.session);
        reference.released = false;
        MediaFormat format = new MediaFormat();
        run(reference, 23, format);
        assertSame(format, reference.session.format());
        // Prepared and not released, the reference gets a session for this format and is added to
        // the manager's references.
        assertTrue(manager.references.contains(reference));
    }

    @Test
    public void playlistsAreMarkedStaleAndPendingLoadsRun() {
        Uri uri = Uri.parse("http://localhost:8000/jazz.m3u8");
        StreamCallback callback = new StreamCallback();
        PlaylistBundle bundle = new PlaylistBundle();
        // Registered under the chunk's uri, so that kind 24 can find this bundle through the
        // tracker.
        callback.playlistTracker.bundles.put(uri, bundle);
        run(new StreamLoader(new LoadHandle(callback)), 24, new StreamChunk(uri));
        bundle.loadPending = true;
        run(bundle, 26, uri);
        assertTrue(bundle.stale);
        assertFalse(bundle.loadPending);
        // Kind 26 runs the pending load: loadPending is cleared and the uri is recorded once.
        assertEquals(List.of(uri), bundle.loaded);
    }

    @Test
    public void theLegacyControllerRegistersItsCallbackOrQueuesIt() {
        MediaSession.Token token = new MediaSession(context, "radio").getSessionToken();
        ControllerCallback callback = new ControllerCallback();
        List<ExtraCallbackStub> registered = new ArrayList<>();
        LegacySessionLink link = new LegacySessionLink(context, new SessionPlayer(null), callback);
        // The token's consumer records the extra callback that kind 27 registers.
        run(link, 27, new CompatToken(token, registered::add));
        idle();
        assertEquals(List.of(callback.frameworkCallback), shadowOf(link.controllerCompat.impl.controller).getCallbacks());
        assertEquals(List.of(callback.extraCallback), registered);
        // Once the controller is connected, the callback holds exactly one event, 13.
        assertEquals(List.of(13), callback.events);
        ControllerCallback waiting = new ControllerCallback();
        LegacySessionLink pending = new LegacySessionLink(context, new SessionPlayer(null), waiting);
        run(pending, 27, new CompatToken(token, null));
        // With no consumer on the token, the callback waits in the controller's pending list and
        // no extra callback is set.
        assertEquals(List.of(waiting), pending.controllerCompat.impl.pendingCallbacks);
        assertNull(waiting.extraCallback);
    }

    @Test
    public void sessionTasksRunUnlessTheControllerIsReleased() {
        List<Object> ran = new ArrayList<>();
        ControllerImpl controller = new ControllerImpl();
        run(controller, 28, (session.ControllerTask) ran::add);
        controller.released = true;
        // A released controller skips the task, so the controller appears in ran only once.
        run(controller, 28, (session.ControllerTask) ran::add);
        // The three-argument constructor runs the given runnable, which adds the string to ran.
        new TaskRunnable(new SessionExecutor(), new SessionTaskInfo(), () -> ran.add("executor")).run();
        assertEquals(List.of(controller, "executor"), ran);
    }
}
