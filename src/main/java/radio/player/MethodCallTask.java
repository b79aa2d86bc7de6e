package radio.player;

import coroutines.CoroutineBuilders;
import coroutines.FailedResult;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import replies.PendingReply;

import scopes.MainDispatcherSource;

import session.SessionPlayer;

// The task that onMethodCall launches in the plugin's scope. It waits for the player and answers
// through result.
public final class MethodCallTask implements Runnable {
    public final RadioPlayerPlugin plugin;
    public final MethodCall methodCall;
    public final MethodChannel.Result result;

    /**
     * The continuation is that of a task that would wait for this one; onMethodCall passes null.
     */
    public MethodCallTask(RadioPlayerPlugin plugin, MethodCall methodCall, MethodChannel.Result result, Object continuation) {
        this.plugin = plugin;
        this.methodCall = methodCall;
        this.result = result;
    }

    @Override
    public final void run() {
        RadioPlayerPlugin plugin = this.plugin;
        // The first call connects. The job then completes with the player or with a FailedResult.
        if (plugin.playerFuture == null && plugin.job.isActive()) {
            plugin.playerFuture = SessionPlayer.connect(RemoteCommandHandler.instance);
            plugin.playerFuture.addListener(new TaskRunnable(plugin.playerFuture, 0, plugin), MainDispatcherSource.dispatcher);
        }
        // The main thread is not blocked: the task is launched again once the job has ended, and is
        // dropped then if the scope was cancelled.
        if (plugin.job.isActive()) {
            plugin.job.invokeOnCompletion(() -> CoroutineBuilders.launch(plugin.scope, this));
            return;
        }
        Object value = plugin.job.getCompleted();
        if (value instanceof FailedResult) {
            result.error("PLAYER_ERROR", ((FailedResult) value).cause.getMessage(), null);
            return;
        }
        SessionPlayer player = (SessionPlayer) value;
        switch (methodCall.method) {
            case "setStation":
                player.setStation(methodCall.argument("url"), methodCall.argument("title"));
                break;
            case "play":
                player.play();
                break;
            case "pause":
                player.pause();
                break;
            default:
                result.notImplemented();
                return;
        }
        MainDispatcherSource.dispatcher.execute(new TaskRunnable(new PendingReply(result), 1, null));
    }
}
