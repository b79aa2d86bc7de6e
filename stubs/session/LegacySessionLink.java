// Stand-in for the media session library's controller of a legacy session: what it connects with.
package session;

import android.content.Context;

import mediacontrol.CompatController;

public class LegacySessionLink {
    public final Context context;
    public final SessionPlayer session;
    public final ControllerCallback callback;
    public CompatController controllerCompat;

    public LegacySessionLink(Context context, SessionPlayer session, ControllerCallback callback) {
        this.context = context;
        this.session = session;
        this.callback = callback;
    }
}
