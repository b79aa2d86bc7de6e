// Stand-in for the coroutine library's shared scheduler of its default dispatcher. The plugin's
// tasks run on the main dispatcher, so nothing is scheduled here.
package scheduling;

public class SharedScheduler {
}
