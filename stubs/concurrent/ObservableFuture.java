// Stand-in for a listenable future of the concurrency library: a CompletableFuture whose listeners
// run on the executor they name once it is done.
package concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ObservableFuture extends CompletableFuture<Object> {
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, failure) -> listener.run(), executor);
    }
}
