// Stand-in for the coroutine library's key of the job in a context.
package coroutines;

public class JobKey {
    public static final JobKey instance = new JobKey();
}
