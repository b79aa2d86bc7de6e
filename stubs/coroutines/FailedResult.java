// Stand-in for the coroutine library's failed completion: the cause, and whether it was handled.
package coroutines;

public class FailedResult {
    public final Throwable cause;
    public final boolean handled;

    public FailedResult(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
