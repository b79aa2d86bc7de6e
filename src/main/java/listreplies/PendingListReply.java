package listreplies;

import io.flutter.plugin.common.MethodChannel;

// A method call's result, waiting for its list to be posted to the main looper.
public final class PendingListReply {
    public final MethodChannel.Result result;

    public PendingListReply(MethodChannel.Result result) {
        this.result = result;
    }
}
