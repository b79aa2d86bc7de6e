// Stand-in for the media library's state holder that updates its state in the background and hands
// each new state to its foreground side through a handler.
package mediautil;

public class StateDispatcher {
    public Object state;
    public Object foregroundState;
    public final HandlerWrapper handler;

    public StateDispatcher(HandlerWrapper handler, Object state) {
        this.handler = handler;
        this.state = state;
        this.foregroundState = state;
    }
}
