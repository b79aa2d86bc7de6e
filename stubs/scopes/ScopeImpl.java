// Stand-in for the coroutine library's scope: it holds its context, keyed by element.
package scopes;

import java.util.Map;

public class ScopeImpl {
    public final Map<Object, Object> context;

    public ScopeImpl(Map<Object, Object> context) {
        this.context = context;
    }
}
