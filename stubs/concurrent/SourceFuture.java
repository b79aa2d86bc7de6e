// Stand-in for the concurrency library's future that a linked future was set from.
package concurrent;

import java.util.concurrent.CompletableFuture;

public class SourceFuture extends CompletableFuture<Object> {
}
