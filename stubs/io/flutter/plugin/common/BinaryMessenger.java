// Stand-in for Flutter's binary messenger: it keeps, by channel name, the handler that each channel
// set, so the host can reach it.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    public final Map<String, Object> handlers = new HashMap<>();

    /** A null handler removes the channel's handler. */
    public void setHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
