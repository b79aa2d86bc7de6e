// Stand-in for the coroutine library's job: it ends once, with a value or by cancellation, and then
// runs the handlers that wait for it. The plugin's jobs end on the main thread.
package coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class JobCore implements CoroutineJob {
    private final List<Runnable> handlers = new ArrayList<>();
    private boolean completed;
    protected Object value;

    public boolean isActive() {
        return !completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    /** The first completion wins; a later one is ignored and returns false. */
    public boolean complete(Object value) {
        if (completed) {
            return false;
        }
        completed = true;
        this.value = value;
        handlers.forEach(Runnable::run);
        handlers.clear();
        return true;
    }

    @Override
    public void cancel(CancellationException cause) {
        complete(cause == null ? new CancellationException("Job was cancelled") : cause);
    }

    /** Runs the handler once the job has ended, at once if it already has. */
    public void invokeOnCompletion(Runnable handler) {
        if (completed) {
            handler.run();
        } else {
            handlers.add(handler);
        }
    }
}
