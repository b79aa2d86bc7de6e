// Stand-in for the media library's function from the current state to the new one.
package engine;

import java.util.function.UnaryOperator;

public interface StateTransform extends UnaryOperator<Object> {
}
