// Stand-in for the coroutine library's holder of its default dispatcher's scheduler.
package coroutines;

import scheduling.SharedScheduler;

public class DispatcherRegistry {
    public static final SharedScheduler defaultScheduler = new SharedScheduler();
}
