// Stand-in for the compat library's media controller: its registered callbacks and its
// implementation.
package mediacontrol;

import android.content.Context;

import compat.CompatControllerImpl;
import compat.CompatToken;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import session.ControllerCallback;

public class CompatController {
    public final Set<ControllerCallback> callbacks = ConcurrentHashMap.newKeySet();
    public final CompatControllerImpl impl;

    public CompatController(Context context, CompatToken token) {
        this.impl = new CompatControllerImpl(context, token);
    }
}
