// Stand-in for the coroutine library's deferred value: a job whose end carries a value.
package coroutines;

public class DeferredResult extends JobCore {
    /** The value the job completed with; a FailedResult when it failed. */
    public Object getCompleted() {
        return value;
    }
}
