// Stand-in for the coroutine library's job interface.
package coroutines;

import java.util.concurrent.CancellationException;

public interface CoroutineJob {
    void cancel(CancellationException cause);
}
