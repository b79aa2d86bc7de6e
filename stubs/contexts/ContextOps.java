// Stand-in for the coroutine library's context sum: a dispatcher and a job under their keys.
package contexts;

import coroutines.CoroutineJob;
import coroutines.JobKey;

import java.util.Map;

import maindispatch.MainDispatcher;

public class ContextOps {
    public static Map<Object, Object> plus(MainDispatcher dispatcher, CoroutineJob job) {
        return Map.of(MainDispatcher.class, dispatcher, JobKey.instance, job);
    }
}
