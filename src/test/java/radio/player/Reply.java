package radio.player;

import io.flutter.plugin.common.MethodChannel;

import java.util.function.Consumer;

// A method call's result as the host sees it: each answer goes to out as one line.
final class Reply implements MethodChannel.Result {
    private final String method;
    private final Consumer<String> out;

    Reply(String method, Consumer<String> out) {
        this.method = method;
        this.out = out;
    }

    @Override
    public void success(Object result) {
        out.accept(method + ": success " + result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        out.accept(method + ": error " + errorCode + " " + errorMessage);
    }

    @Override
    public void notImplemented() {
        out.accept(method + ": notImplemented");
    }
}
