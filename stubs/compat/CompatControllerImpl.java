// Stand-in for the compat library's controller implementation over a framework MediaController.
package compat;

import android.content.Context;
import android.media.session.MediaController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import session.ControllerCallback;

public class CompatControllerImpl {
    public final MediaController controller;
    public final Object lock = new Object();
    public final CompatToken sessionToken;
    public final Map<ControllerCallback, ExtraCallbackStub> callbackMap = new HashMap<>();
    public final List<ControllerCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Unlike the compat library, it never requests a missing extra binder from the session.
     */
    public CompatControllerImpl(Context context, CompatToken sessionToken) {
        this.controller = new MediaController(context, sessionToken.token);
        this.sessionToken = sessionToken;
    }
}
