// Stand-in for the media session's controller and the player engine behind it. It keeps the station
// and the playing state, tells its listeners of their changes, and hands a remote command that the
// host presses to the controller's listener. It plays no sound.
package session;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionPlayer {
    /** Events of the player and of its controller; a listener overrides those it takes. */
    public interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onMetadataChanged(String title) {
        }

        default void onRemoteCommand(String command) {
        }
    }

    public final Handler applicationHandler = new Handler(Looper.getMainLooper());
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public final Listener controllerListener;
    public String url;
    public String title;
    public boolean playing;
    public boolean released;

    public SessionPlayer(Listener controllerListener) {
        this.controllerListener = controllerListener;
    }

    /** Connects to the session; the future completes on the main looper with a new player. */
    public static ControllerFuture connect(Listener controllerListener) {
        ControllerFuture future = new ControllerFuture();
        new Handler(Looper.getMainLooper()).post(() -> future.complete(new SessionPlayer(controllerListener)));
        return future;
    }

    /** Releases the player if the future has connected, else cancels the connection. */
    public static void releaseFuture(ControllerFuture future) {
        if (!future.cancel(false) && !future.isCompletedExceptionally()) {
            ((SessionPlayer) future.join()).release();
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setStation(String url, String title) {
        this.url = url;
        if (!Objects.equals(this.title, title)) {
            this.title = title;
            listeners.forEach(listener -> listener.onMetadataChanged(title));
        }
    }

    public void play() {
        setPlaying(true);
    }

    public void pause() {
        setPlaying(false);
    }

    private void setPlaying(boolean playing) {
        if (this.playing != playing) {
            this.playing = playing;
            listeners.forEach(listener -> listener.onIsPlayingChanged(playing));
        }
    }

    /** A notification or headset button, pressed by the host. */
    public void press(String command) {
        controllerListener.onRemoteCommand(command);
    }

    /** A released player stops and tells no listener any more. */
    public void release() {
        released = true;
        playing = false;
        listeners.clear();
    }
}
