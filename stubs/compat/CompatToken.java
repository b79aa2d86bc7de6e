// Stand-in for the compat library's session token: the framework token and the session's extra
// binder, once it has one.
package compat;

import android.media.session.MediaSession;

public class CompatToken {
    public final MediaSession.Token token;
    private final ExtraSession extraBinder;

    public CompatToken(MediaSession.Token token, ExtraSession extraBinder) {
        this.token = token;
        this.extraBinder = extraBinder;
    }

    public ExtraSession getExtraBinder() {
        return extraBinder;
    }
}
