/*
 * Packs many small, unrelated jobs into one Runnable type. The kind picks a branch of run, target
 * is the object acted on and payload is its argument, each cast to the type that branch expects.
 * The branches resolve the plugin's player, answer Flutter replies, detect the network type and
 * release wake and Wi-Fi locks. Others apply playback updates, report media metrics, track audio
 * routing, acquire DRM sessions, reload playlists and register media controller callbacks. Some
 * kinds create a follow-up TaskRunnable: 8 and 10 start kinds 9 and 11 on new threads, and 21
 * posts kind 22 to a handler.
 */
package radio.player;

import analytics.EventCollector;
import analytics.EventInvoker;
import analytics.MetricsReporter;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.media.session.MediaController;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import audio.AudioCapabilitySet;
import audio.AudioEventRelay;
import audio.CapabilitiesWatcher;

import audiostate.AudioManagerHolder;

import checks.Checks;

import compat.CompatControllerImpl;
import compat.CompatToken;
import compat.ExtraCallbackStub;
import compat.ExtraSession;
import compat.FrameworkCallback;
import compat.LockManager;

import concurrent.Cancellation;
import concurrent.LinkedFuture;
import concurrent.SourceFuture;

import coroutines.FailedResult;

import drm.SessionManager;
import drm.SessionReference;

import engine.ComponentListener;
import engine.DecoderStats;
import engine.PlaybackFailure;
import engine.PlaybackInfoUpdate;
import engine.PlaybackLoop;
import engine.PlaybackSnapshot;
import engine.PlayerCore;
import engine.PlaylistTimeline;
import engine.QueuedMessage;
import engine.RendererStats;
import engine.StateTransform;

import io.flutter.plugins.webviewflutter.JavaScriptChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import listreplies.PendingListReply;

import loading.LoadHandle;

import media.MediaFormat;
import media.MediaTimeline;
import media.TimelinePeriod;

import mediacontrol.CompatController;

import mediautil.DisplayInfoCallback;
import mediautil.HandlerWrapper;
import mediautil.LockOwner;
import mediautil.Logger;
import mediautil.NetworkStateReceiver;
import mediautil.NetworkTypeTracker;
import mediautil.ReadySignal;
import mediautil.StateDispatcher;
import mediautil.StateUpdate;

import playlist.PlaylistBundle;

import replies.PendingReply;

import routing.RoutingListener;

import session.ControllerCallback;
import session.ControllerFuture;
import session.ControllerImpl;
import session.ControllerTask;
import session.LegacySessionLink;
import session.SessionExecutor;
import session.SessionPlayer;
import session.SessionTaskInfo;

import streaming.StreamCallback;
import streaming.StreamChunk;
import streaming.StreamLoader;

// Runnable that performs one of several small tasks, selected by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; the second constructor fixes it at 29, which falls to the default
     * branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast made by the selected branch, or run throws
     * ClassCastException.
     */
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        // i starts as the kind, and kind 6 reuses it to hold the computed network type.
        int i = this.kind;
        switch (i) {
            case 0:
                // Kind 0: target is the player's controller future and payload the plugin; get()
                // throws if the future failed, which sends control to the catch below.
                ControllerFuture controllerFuture = (ControllerFuture) target;
                RadioPlayerPlugin plugin = (RadioPlayerPlugin) payload;
                try {
                    plugin.player = (SessionPlayer) controllerFuture.get();
                    PlaybackStateEventsController stateController = plugin.playbackStateController;
                    SessionPlayer previousStatePlayer = stateController.player;
                    // Unhooks the controller from the player it followed before, so it does not
                    // get events from both the old and the new player.
                    if (previousStatePlayer != null) {
                        previousStatePlayer.removeListener(stateController);
                    }
                    stateController.player = plugin.player;
                    // Subscribes only while Flutter listens; with no sink the player is stored but
                    // not listened to.
                    if (stateController.eventSink != null) {
                        SessionPlayer statePlayer = stateController.player;
                        if (statePlayer != null) {
                            statePlayer.addListener(stateController);
                        }
                    }
                    MetadataEventsController metadataEvents = plugin.metadataController;
                    SessionPlayer previousMetadataPlayer = metadataEvents.player;
                    if (previousMetadataPlayer != null) {
                        previousMetadataPlayer.removeListener(metadataEvents);
                    }
                    metadataEvents.player = plugin.player;
                    if (metadataEvents.eventSink != null) {
                        SessionPlayer metadataPlayer = metadataEvents.player;
                        if (metadataPlayer != null) {
                            metadataPlayer.addListener(metadataEvents);
                        }
                    }
                    // The deferred is completed once; a later resolution keeps the first outcome,
                    // though the plugin's player and controllers are still replaced. A null player
                    // makes requireNonNull throw, which lands in the catch and completes the job
                    // with a FailedResult.
                    if (!plugin.job.isCompleted()) {
                        plugin.job.complete(Objects.requireNonNull(plugin.player));
                    }
                } catch (Exception e) {
                    if (!plugin.job.isCompleted()) {
                        // Records the failure so anything waiting on the job receives the
                        // exception, and clears playerFuture so detach has nothing to release.
                        plugin.job.complete(new FailedResult(e, false));
                    }
                    plugin.playerFuture = null;
                }
                return;
            // Kinds 1 and 2 answer a pending Flutter reply with the payload, which is a single
            // value in kind 1 and an ArrayList in kind 2.
            case 1:
                ((PendingReply) target).result.success(payload);
                return;
            case 2:
                ((PendingListReply) target).result.success((ArrayList) payload);
                return;
            // Kind 3: target is a Context and payload a ReadySignal; the signal opens only after
            // the static audio manager is stored, so code waiting on it finds the field set.
            case 3:
                AudioManagerHolder.audioManager = (AudioManager) ((Context) target).getSystemService(Context.AUDIO_SERVICE);
                ((ReadySignal) payload).open();
                return;
            case 4:
                // Kind 4 applies the transform to the current state and stores the result before
                // posting, so the next transform builds on this one even if the post has not run
                // yet.
                StateDispatcher stateDispatcher = (StateDispatcher) target;
                Object newState = ((StateTransform) payload).apply(stateDispatcher.state);
                stateDispatcher.state = newState;
                StateUpdate stateUpdate = new StateUpdate(stateDispatcher, newState, 1);
                HandlerWrapper handlerWrapper = stateDispatcher.handler;
                // Posts the update only if the handler's looper thread is alive; otherwise the new
                // state is kept but no update is posted.
                if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(stateUpdate);
                    return;
                }
                return;
            case 5:
                // Kind 5 registers a receiver built around the tracker on the payload Context, for
                // connectivity-change broadcasts.
                NetworkTypeTracker tracker = (NetworkTypeTracker) target;
                Objects.requireNonNull(tracker);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                NetworkStateReceiver receiver = new NetworkStateReceiver(0, tracker);
                ((Context) payload).registerReceiver(receiver, intentFilter);
                return;
            case 6:
                // Maps the active network to a network type and reports it to the tracker.
                NetworkStateReceiver networkReceiver = (NetworkStateReceiver) target;
                NetworkTypeTracker networkTracker = (NetworkTypeTracker) networkReceiver.owner;
                Objects.requireNonNull(networkTracker);
                Context context = (Context) payload;
                // With no connectivity service, or if reading it throws SecurityException, the
                // result is 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        // No active network, or one that is not connected, gives 1.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            i = 1;
                        } else {
                            int type = activeNetworkInfo.getType();
                            // Types 0, 4 and 5 are resolved by subtype below. Of the other types,
                            // 1 gives 2, 6 gives 5, 9 gives 7 and any other type gives 8.
                            if (type != 0 && type != 4 && type != 5) {
                                if (type != 1) {
                                    if (type != 6) {
                                        if (type != 9) {
                                            i = 8;
                                        } else {
                                            i = 7;
                                        }
                                    } else {
                                        i = 5;
                                    }
                                } else {
                                    i = 2;
                                }
                            } else {
                                // For example, subtypes 1 and 2 give 3, subtype 13 gives 5 and
                                // subtype 18 gives 2. Subtype 20 gives 9 only from Android Q and 0
                                // before it, and any unlisted subtype gives 6.
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        i = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        i = 4;
                                        break;
                                    case 13:
                                        i = 5;
                                        break;
                                    case 18:
                                        i = 2;
                                        break;
                                    case 20:
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            i = 9;
                                            break;
                                        }
                                        i = 0;
                                        break;
                                    default:
                                        i = 6;
                                        break;
                                }
                            }
                        }
                    } catch (SecurityException unused) {
                        i = 0;
                    }
                } else {
                    i = 0;
                }
                // From Android S a result of 5 is not reported directly: a display-info callback
                // bound to the tracker is registered on the tracker's executor, then unregistered,
                // and the branch returns. A connected type 0 network with subtype 13 takes this
                // path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && i == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        Objects.requireNonNull(telephonyManager);
                        DisplayInfoCallback displayInfoCallback = new DisplayInfoCallback(networkTracker);
                        telephonyManager.registerTelephonyCallback(networkTracker.executor, displayInfoCallback);
                        telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
                        return;
                    } catch (RuntimeException unused) {
                        i = 5;
                    }
                }
                networkTracker.updateNetworkType(i);
                return;
            case 7:
                // Kind 7 cancels the source future only when the linked future's value is a
                // Cancellation; any other value leaves the source untouched.
                LinkedFuture linkedFuture = (LinkedFuture) target;
                SourceFuture sourceFuture = (SourceFuture) payload;
                if (linkedFuture.value instanceof Cancellation) {
                    sourceFuture.cancel(false);
                    return;
                }
                return;
            case 8:
                // Kind 8 checks the release flag and, only if it is set, starts a new thread
                // running kind 9, so the caller never waits on the manager's monitor.
                LockManager wakeLockManager = ((LockOwner) target).lockManager;
                Objects.requireNonNull(wakeLockManager);
                AtomicBoolean pendingWakeRelease = (AtomicBoolean) payload;
                if (pendingWakeRelease.get()) {
                    new Thread(new TaskRunnable(wakeLockManager, 9, pendingWakeRelease), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            case 9:
                LockManager wakeLockHolder = (LockManager) target;
                AtomicBoolean wakeRelease = (AtomicBoolean) payload;
                // Re-reads the flag under the manager's monitor, so a flag cleared after kind 8
                // checked it stops the release; a null lock is skipped.
                synchronized (wakeLockHolder) {
                    if (wakeRelease.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLockHolder.lock;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 10:
                // Kind 10 mirrors kind 8 for the Wi-Fi lock, handing off to kind 11.
                LockManager wifiLockManager = ((LockOwner) target).lockManager;
                Objects.requireNonNull(wifiLockManager);
                AtomicBoolean pendingWifiRelease = (AtomicBoolean) payload;
                if (pendingWifiRelease.get()) {
                    new Thread(new TaskRunnable(wifiLockManager, 11, pendingWifiRelease), "ExoPlayer:WifiLockManager").start();
                    return;
                }
                return;
            case 11:
                LockManager wifiLockHolder = (LockManager) target;
                AtomicBoolean wifiRelease = (AtomicBoolean) payload;
                // Same re-check under the monitor as kind 9, but for the Wi-Fi lock.
                synchronized (wifiLockHolder) {
                    if (wifiRelease.get()) {
                        WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) wifiLockHolder.lock;
                        if (wifiLock != null) {
                            wifiLock.release();
                        }
                    }
                }
                return;
            case 12:
                // Kind 12 applies an update only once every pending operation is acknowledged.
                // With 3 pending and an update acking 2, the count drops to 1 and nothing is
                // applied. A later update acking 1 brings it to 0, and that update is applied.
                PlayerCore playerCore = (PlayerCore) target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) payload;
                int remainingAcks = playerCore.pendingOperationAcks -= update.operationAcks;
                // The discontinuity and its reason are kept even when the update is not applied
                // yet, so a later update that reaches zero still reports them.
                if (update.positionDiscontinuity) {
                    playerCore.pendingDiscontinuityReason = update.discontinuityReason;
                    playerCore.pendingDiscontinuity = true;
                }
                if (remainingAcks == 0) {
                    PlaybackSnapshot snapshot = update.playbackInfo;
                    MediaTimeline newTimeline = snapshot.timeline;
                    boolean previousEmpty = playerCore.playbackInfo.timeline.isEmpty();
                    long startPositionUs = -9223372036854775807L;
                    // A timeline that goes from non-empty to empty resets the masking window index
                    // and position.
                    if (!previousEmpty && newTimeline.isEmpty()) {
                        playerCore.maskingWindowIndex = -1;
                        playerCore.maskingWindowPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // Each child timeline goes to the source holder at the same index; the
                        // counts must match, or checkState fails.
                        List childTimelines = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                        Checks.checkState(childTimelines.size() == playerCore.sourceHolders.size());
                        for (int index = 0; index < childTimelines.size(); index++) {
                            playerCore.sourceHolders.get(index).timeline = (MediaTimeline) childTimelines.get(index);
                        }
                    }
                    int windowIndex = -1;
                    boolean positionChanged = false;
                    if (playerCore.pendingDiscontinuity) {
                        boolean bothEmpty = snapshot.timeline.isEmpty() && playerCore.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = snapshot.periodId.equals(playerCore.playbackInfo.periodId);
                        boolean samePosition = snapshot.positionUs == playerCore.playbackInfo.discontinuityPositionUs;
                        // The position counts as changed unless both timelines are empty, or the
                        // period is the same and the new position equals the old discontinuity
                        // position.
                        positionChanged = !(bothEmpty || samePeriod && samePosition);
                        if (positionChanged) {
                            windowIndex = playerCore.currentWindowIndex();
                            // For a content period the start position is shifted into window time:
                            // a position of 5000 with a period offset of 2000 gives 7000. Ad
                            // periods and empty timelines use the raw position.
                            if (!newTimeline.isEmpty() && !snapshot.periodId.isAd()) {
                                long positionUs = snapshot.positionUs;
                                Object periodUid = snapshot.periodId.periodUid;
                                TimelinePeriod period = playerCore.period;
                                newTimeline.getPeriod(periodUid, period);
                                startPositionUs = positionUs + period.positionInWindowUs;
                            } else {
                                startPositionUs = snapshot.positionUs;
                            }
                        }
                    }
                    // Cleared before the update is passed on so the next batch starts fresh; the
                    // stored reason is passed as is.
                    playerCore.pendingDiscontinuity = false;
                    playerCore.updatePlaybackInfo(snapshot, 1, positionChanged, playerCore.pendingDiscontinuityReason, startPositionUs, windowIndex, false);
                    return;
                }
                return;
            case 13:
                // Kind 13 delivers the message to its target on the calling thread and marks it
                // processed in finally, even when handling throws; a PlaybackFailure is logged and
                // rethrown unchecked.
                QueuedMessage message = (QueuedMessage) payload;
                Objects.requireNonNull((PlaybackLoop) target);
                try {
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload);
                        return;
                    } finally {
                        message.markAsProcessed(true);
                    }
                } catch (PlaybackFailure failure) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                    throw new RuntimeException(failure);
                }
            case 14:
                ((MetricsReporter) target).playbackSession.reportTrackChangeEvent((TrackChangeEvent) payload);
                return;
            case 15:
                ((MetricsReporter) target).playbackSession.reportNetworkEvent((NetworkEvent) payload);
                return;
            case 16:
                ((MetricsReporter) target).playbackSession.reportPlaybackErrorEvent((PlaybackErrorEvent) payload);
                return;
            case 17:
                ((MetricsReporter) target).playbackSession.reportPlaybackMetrics((PlaybackMetrics) payload);
                return;
            case 18:
                ((MetricsReporter) target).playbackSession.reportPlaybackStateEvent((PlaybackStateEvent) payload);
                return;
            case 19:
                // Kind 19 sends event id 1013 to the owner's analytics collector, timed at the
                // reading period of its period queue.
                AudioEventRelay audioEventRelay = (AudioEventRelay) target;
                DecoderStats decoderStats = (DecoderStats) payload;
                Objects.requireNonNull(audioEventRelay);
                synchronized (decoderStats) {
                }
                ComponentListener componentListener = audioEventRelay.listener;
                EventCollector eventCollector = componentListener.owner.analyticsCollector;
                eventCollector.sendEvent(eventCollector.eventTimeFor(eventCollector.periodQueue.readingPeriodId), 1013, new EventInvoker(9));
                return;
            case 20:
                AudioEventRelay enabledRelay = (AudioEventRelay) target;
                // Kind 20 passes the renderer stats to the owner's event target through
                // LockManager.dispatch.
                LockManager.dispatch(enabledRelay.listener.owner.eventTarget, (RendererStats) payload);
                return;
            case 21:
                // Kind 21 reads the routed device and posts kind 22 with it to the listener's
                // handler; a null device is dropped.
                RoutingListener routingListener = (RoutingListener) target;
                Objects.requireNonNull(routingListener);
                AudioDeviceInfo routedDevice = ((AudioRouting) payload).getRoutedDevice();
                if (routedDevice != null) {
                    routingListener.handler.post(new TaskRunnable(routingListener, 22, routedDevice));
                    return;
                }
                return;
            case 22:
                RoutingListener currentListener = (RoutingListener) target;
                // Updates capabilities only while a track is set and a watcher exists, and only
                // for a device different from the stored one, so repeated callbacks for the same
                // device change nothing.
                if (currentListener.track != null) {
                    CapabilitiesWatcher watcher = currentListener.outputHolder.audioOutput.capabilitiesWatcher;
                    if (watcher != null) {
                        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) payload;
                        if (!audioDeviceInfo.equals(watcher.routedDevice)) {
                            watcher.routedDevice = audioDeviceInfo;
                            watcher.update(AudioCapabilitySet.forDevice(watcher.context, watcher.attributes, audioDeviceInfo));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 23:
                // Kind 23 acquires a session only while the manager's prepare count is nonzero and
                // the reference is not released; the manager's looper must be set by then.
                SessionReference reference = (SessionReference) target;
                SessionManager sessionManager = reference.manager;
                if (sessionManager.prepareCount != 0 && !reference.released) {
                    Looper looper = sessionManager.playbackLooper;
                    Objects.requireNonNull(looper);
                    MediaFormat format = (MediaFormat) payload;
                    reference.session = sessionManager.acquireSession(looper, reference.eventDispatcher, format, false);
                    sessionManager.references.add(reference);
                    return;
                }
                return;
            case 24:
                LoadHandle loadHandle = ((StreamLoader) target).loadHandle;
                StreamChunk chunk = (StreamChunk) payload;
                ((StreamCallback) loadHandle.callback).playlistTracker.bundles.get(chunk.playlistUrl).markStale(true);
                return;
            case 25:
                // Kind 25 hands the string payload to the JavaScript channel.
                JavaScriptChannel.deliverMessage((JavaScriptChannel) target, (String) payload);
                return;
            case 26:
                PlaylistBundle bundle = (PlaylistBundle) target;
                // Kind 26 clears the bundle's pending flag before loading the payload URI.
                bundle.loadPending = false;
                bundle.load((Uri) payload);
                return;
            case 27:
                LegacySessionLink link = (LegacySessionLink) target;
                CompatToken token = (CompatToken) payload;
                // Kind 27 builds a compat controller from the link's context and token, stores it
                // on the link and registers the link's callback on it.
                CompatController compatController = new CompatController(link.context, token);
                link.controllerCompat = compatController;
                ControllerCallback callback = link.callback;
                Handler handler = link.session.applicationHandler;
                // add returns false for a callback that is already registered, and that case only
                // logs a warning.
                if (compatController.callbacks.add(callback)) {
                    // Without an application handler, a new Handler is made on the current
                    // thread's looper.
                    Handler callbackHandler = handler == null ? new Handler() : handler;
                    callback.setHandler(callbackHandler);
                    CompatControllerImpl controllerImpl = compatController.impl;
                    MediaController mediaController = controllerImpl.controller;
                    FrameworkCallback frameworkCallback = callback.frameworkCallback;
                    Objects.requireNonNull(frameworkCallback);
                    mediaController.registerCallback(frameworkCallback, callbackHandler);
                    synchronized (controllerImpl.lock) {
                        ExtraSession extraSession = controllerImpl.sessionToken.getExtraBinder();
                        // With the extra binder available, the callback is registered with it now
                        // and event 13 is posted; otherwise the callback is queued in
                        // pendingCallbacks.
                        if (extraSession != null) {
                            ExtraCallbackStub callbackStub = new ExtraCallbackStub(callback);
                            controllerImpl.callbackMap.put(callback, callbackStub);
                            callback.extraCallback = callbackStub;
                            try {
                                extraSession.registerCallbackListener(callbackStub);
                                callback.postEvent(13, null);
                            } catch (RemoteException | SecurityException e) {
                                // A remote failure is only logged, and the framework callback
                                // registered above stays in place.
                                Logger.error("MediaControllerCompat", "Dead object in registerCallback.", e);
                            }
                        } else {
                            callback.extraCallback = null;
                            controllerImpl.pendingCallbacks.add(callback);
                        }
                    }
                    return;
                }
                Logger.warn("MediaControllerCompat", "the callback has already been registered");
                return;
            case 28:
                ControllerImpl sessionController = (ControllerImpl) target;
                // Kind 28 runs the controller task only if the controller is not released;
                // otherwise the task is dropped.
                if (!sessionController.released) {
                    ((ControllerTask) payload).execute(sessionController);
                    return;
                }
                return;
            default:
                // Kind 29, and any kind not listed, lands here: target must be a SessionExecutor,
                // and the payload Runnable runs on the current thread.
                Objects.requireNonNull((SessionExecutor) target);
                ((Runnable) payload).run();
                return;
        }
    }

    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 29 task that runs the runnable in the default branch.
     */
    public TaskRunnable(SessionExecutor executor, SessionTaskInfo taskInfo, Runnable runnable) {
        this.kind = 29;
        this.target = executor;
        this.payload = runnable;
    }
}
