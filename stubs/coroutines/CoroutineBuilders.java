// Stand-in for the coroutine library's builders: a scope from a context, a deferred value, and
// launching a task on the scope's dispatcher.
package coroutines;

import java.util.Map;
import java.util.concurrent.Executor;

import maindispatch.MainDispatcher;

import scopes.ScopeImpl;

public class CoroutineBuilders {
    public static ScopeImpl newScope(Map<Object, Object> context) {
        return new ScopeImpl(context);
    }

    public static DeferredResult newDeferred() {
        return new DeferredResult();
    }

    /** The task runs on the scope's dispatcher unless the scope's job has been cancelled by then. */
    public static void launch(ScopeImpl scope, Runnable task) {
        JobCore job = (JobCore) scope.context.get(JobKey.instance);
        ((Executor) scope.context.get(MainDispatcher.class)).execute(() -> {
            if (job.isActive()) {
                task.run();
            }
        });
    }
}
