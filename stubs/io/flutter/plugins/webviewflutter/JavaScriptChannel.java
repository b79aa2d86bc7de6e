// Stand-in for the webview plugin's JavaScript channel: a message that page JavaScript posts goes to
// the channel's handler on the Flutter side.
package io.flutter.plugins.webviewflutter;

import java.util.function.Consumer;

public class JavaScriptChannel {
    public final Consumer<String> flutterHandler;

    public JavaScriptChannel(Consumer<String> flutterHandler) {
        this.flutterHandler = flutterHandler;
    }

    public static void deliverMessage(JavaScriptChannel channel, String message) {
        channel.flutterHandler.accept(message);
    }
}
