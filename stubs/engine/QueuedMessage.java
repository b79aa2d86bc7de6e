// Stand-in for the player engine's message to a target: its type and payload, and whether it was
// processed.
package engine;

public class QueuedMessage {
    public interface Target {
        void handleMessage(int type, Object payload) throws PlaybackFailure;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean processed;
    public boolean delivered;

    public QueuedMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markAsProcessed(boolean delivered) {
        this.delivered = delivered;
        this.processed = true;
    }
}
