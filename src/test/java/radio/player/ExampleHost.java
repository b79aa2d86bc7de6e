package radio.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The example host: it does the Flutter engine's part, under Robolectric, and prints every reply and
// event. It is no test; README gives its command, with the calls in -Dcalls and the remote
// commands in -Dremote.
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() {
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        RadioPlayerPlugin plugin = new RadioPlayerPlugin();
        plugin.onAttachedToEngine(binding);
        for (String channel : List.of("playbackStateEvents", "metadataEvents", "remoteCommandEvents")) {
            EventChannel.StreamHandler handler = (EventChannel.StreamHandler) messenger.handlers.get("radio_player/" + channel);
            handler.onListen(null, event -> System.out.println(channel + ": " + event));
        }
        MethodChannel.MethodCallHandler methods = (MethodChannel.MethodCallHandler) messenger.handlers.get("radio_player");
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split(" ");
            Map<String, String> arguments = new HashMap<>();
            for (int i = 1; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                arguments.put(pair[0], pair[1]);
            }
            if (!words[0].isEmpty()) {
                methods.onMethodCall(new MethodCall(words[0], arguments.isEmpty() ? null : arguments), new Reply(words[0], System.out::println));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        for (String command : System.getProperty("remote", "").split(",")) {
            // A remote command needs a connected player, so at least one call first.
            if (!command.isBlank() && plugin.player != null) {
                plugin.player.press(command.trim());
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        plugin.onDetachedFromEngine(binding);
        System.out.println("detached");
    }
}
