// Stand-in for the coroutine library's holder of the main dispatcher.
package scopes;

import maindispatch.MainDispatcher;

public class MainDispatcherSource {
    public static final MainDispatcher dispatcher = new MainDispatcher();
}
