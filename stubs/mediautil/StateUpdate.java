// Stand-in for the media library's posted state update: it hands the new state to the dispatcher's
// foreground side.
package mediautil;

public class StateUpdate implements Runnable {
    private final StateDispatcher dispatcher;
    private final Object state;

    /** The kind tells which of the library's updates this is; 1 is the foreground update. */
    public StateUpdate(StateDispatcher dispatcher, Object state, int kind) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    @Override
    public void run() {
        dispatcher.foregroundState = state;
    }
}
