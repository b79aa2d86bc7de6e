// Stand-in for the media library's call of one listener method; the kind tells which.
package analytics;

public class EventInvoker {
    public final int kind;

    public EventInvoker(int kind) {
        this.kind = kind;
    }
}
