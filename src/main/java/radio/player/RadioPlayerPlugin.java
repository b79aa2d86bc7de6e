/*
 * Connects a Flutter engine to a session player. Attaching registers the "radio_player" method
 * channel and one event channel each for playback state and metadata. It also registers the static
 * remote command channel, but only when no other engine holds it. Each method call runs as a
 * coroutine in a scope built on the main dispatcher. TaskRunnable kind 0 resolves the player
 * future, stores the player here, hands it to both event controllers and completes the deferred
 * job. Detaching unhooks every channel, cancels the scope and releases the future.
 */
package radio.player;

import android.content.Context;

import contexts.ContextOps;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineJob;
import coroutines.DeferredResult;
import coroutines.JobKey;
import coroutines.SupervisorTask;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import maindispatch.MainDispatcher;

import scopes.MainDispatcherSource;
import scopes.ScopeImpl;

import session.ControllerFuture;
import session.SessionPlayer;

public final class RadioPlayerPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Shared by every method-call coroutine and cancelled as a whole on detach, so calls still
     * running stop with the engine.
     */
    public final ScopeImpl scope;

    public PlaybackStateEventsController playbackStateController;
    public MetadataEventsController metadataController;

    /**
     * Completed at most once by TaskRunnable kind 0, with either the player or a FailedResult
     * holding the error; cancelled on detach if still pending.
     */
    public DeferredResult job;
    /**
     * Cleared when resolving it fails and again on detach, after it has been released.
     */
    public ControllerFuture playerFuture;
    /**
     * Stays null until the future resolves; it is reset on detach.
     */
    public SessionPlayer player = null;

    public MethodChannel methodChannel;
    /**
     * Non-null only in the engine that created the static remote command channel; detach uses it
     * to decide whether to clear that static state.
     */
    public EventChannel remoteCommandChannel;
    public Context context;

    public RadioPlayerPlugin() {
        MainDispatcher mainDispatcher = MainDispatcherSource.dispatcher;
        SupervisorTask supervisor = new SupervisorTask();
        // Joins the main dispatcher and the supervisor into one context, so every coroutine
        // launched from onMethodCall is dispatched by the main dispatcher.
        this.scope = CoroutineBuilders.newScope(ContextOps.plus(mainDispatcher, supervisor));
        this.job = CoroutineBuilders.newDeferred();
    }

    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        Context applicationContext = flutterPluginBinding.getApplicationContext();
        this.context = applicationContext;
        MethodChannel methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "radio_player");
        this.methodChannel = methodChannel;
        methodChannel.setMethodCallHandler(this);
        PlaybackStateEventsController stateController = new PlaybackStateEventsController();
        this.playbackStateController = stateController;
        this.metadataController = new MetadataEventsController();
        BinaryMessenger binaryMessenger = flutterPluginBinding.getBinaryMessenger();
        // The stream handlers wrap the controllers, so a controller's sink is set only while
        // Flutter listens; TaskRunnable kind 0 checks that sink before adding the controller as a
        // player listener.
        stateController.eventChannel = new EventChannel(binaryMessenger, "radio_player/playbackStateEvents");
        EventChannel eventChannel = stateController.eventChannel;
        eventChannel.setStreamHandler(new PlaybackStateStreamHandler(stateController));
        MetadataEventsController metadataEvents = this.metadataController;
        metadataEvents.eventChannel = new EventChannel(binaryMessenger, "radio_player/metadataEvents");
        EventChannel eventChannel2 = metadataEvents.eventChannel;
        eventChannel2.setStreamHandler(new MetadataStreamHandler(metadataEvents));
        RemoteCommandHandler remoteCommandHandler = RemoteCommandHandler.instance;
        // The remote command channel is static and made by one engine at a time. Later attachments
        // keep it until the engine that made it detaches.
        if (RemoteCommandHandler.channel != null) {
            return;
        }
        EventChannel eventChannel3 = new EventChannel(binaryMessenger, "radio_player/remoteCommandEvents");
        RemoteCommandHandler.channel = eventChannel3;
        this.remoteCommandChannel = eventChannel3;
        eventChannel3.setStreamHandler(remoteCommandHandler);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        MethodChannel methodChannel = this.methodChannel;
        methodChannel.setMethodCallHandler(null);
        PlaybackStateEventsController stateController = this.playbackStateController;
        EventChannel eventChannel = stateController.eventChannel;
        eventChannel.setStreamHandler(null);
        // Drops each controller's player so a later resolution in TaskRunnable kind 0 finds no
        // previous player to unhook.
        stateController.player = null;
        MetadataEventsController metadataEvents = this.metadataController;
        EventChannel eventChannel2 = metadataEvents.eventChannel;
        eventChannel2.setStreamHandler(null);
        metadataEvents.player = null;
        // Only the engine that owns the channel clears the static channel and sink, so another
        // engine's detach leaves the remote command stream working.
        if (this.remoteCommandChannel != null) {
            this.remoteCommandChannel.setStreamHandler(null);
            RemoteCommandHandler.channel = null;
            RemoteCommandHandler.eventSink = null;
        }
        ScopeImpl scopeImpl = this.scope;
        // Reads the job from the scope's context; without one the scope cannot be cancelled, and
        // detach throws instead.
        CoroutineJob scopeJob = (CoroutineJob) scopeImpl.context.get(JobKey.instance);
        if (scopeJob == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scopeImpl).toString());
        }
        scopeJob.cancel(null);
        ControllerFuture future = this.playerFuture;
        if (future != null) {
            SessionPlayer.releaseFuture(future);
        }
        this.player = null;
        this.playerFuture = null;
        // Cancels the deferred only if the player never arrived, so anything waiting on it stops.
        if (this.job.isActive()) {
            this.job.cancel(null);
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Wraps the call and its result in a task launched in the shared scope; this method
        // returns without waiting for it.
        MethodCallTask task = new MethodCallTask(this, methodCall, result, null);
        CoroutineBuilders.launch(this.scope, task);
    }
}
