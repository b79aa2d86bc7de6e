// Stand-in for the coroutine library's supervisor job: a scope's job that a failing child does not
// cancel.
package coroutines;

public class SupervisorTask extends JobCore {
}
