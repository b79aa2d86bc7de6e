// Stand-in for the coroutine library's job: it ends once, with a value or by cancellation, and then
// runs the handlers that wait for it.
package coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class JobCore implements CoroutineJob {
    private final List<Runnable> handlers = new ArrayList<>();
    private boolean completed;
    protected Object value;

    public synchronized boolean isActive() {
        return !completed;
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    /** The first completion wins; a later one is ignored and returns false. */
    public boolean complete(Object value) {
        List<Runnable> waiting;
        synchronized (this) {
            if (completed) {
                return false;
            }
            completed = true;
            this.value = value;
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        waiting.forEach(Runnable::run);
        return true;
    }

    @Override
    public void cancel(CancellationException cause) {
        complete(cause == null ? new CancellationException("Job was cancelled") : cause);
    }

    /** Runs the handler once the job has ended, at once if it already has. */
    public void invokeOnCompletion(Runnable handler) {
        synchronized (this) {
            if (!completed) {
                handlers.add(handler);
                return;
            }
        }
        handler.run();
    }
}
