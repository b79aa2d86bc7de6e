// Stand-in for the concurrency library's future that is set from another: value holds its result,
// a Cancellation once it was cancelled.
package concurrent;

public class LinkedFuture {
    public volatile Object value;
}
