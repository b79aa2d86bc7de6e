// Stand-in for the compat library's binder stub that carries extra session events to a callback.
package compat;

import session.ControllerCallback;

public class ExtraCallbackStub {
    public final ControllerCallback callback;

    public ExtraCallbackStub(ControllerCallback callback) {
        this.callback = callback;
    }
}
