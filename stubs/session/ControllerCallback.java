// Stand-in for the compat library's controller callback: its framework and extra callbacks, and the
// events posted to it on its handler, which it keeps.
package session;

import android.os.Handler;

import compat.ExtraCallbackStub;
import compat.FrameworkCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ControllerCallback {
    public final FrameworkCallback frameworkCallback = new FrameworkCallback();
    public ExtraCallbackStub extraCallback;
    public final List<Integer> events = new CopyOnWriteArrayList<>();
    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void postEvent(int what, Object data) {
        handler.post(() -> events.add(what));
    }
}
