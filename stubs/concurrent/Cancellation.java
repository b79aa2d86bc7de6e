// Stand-in for the concurrency library's marker value of a cancelled future.
package concurrent;

public class Cancellation {
}
