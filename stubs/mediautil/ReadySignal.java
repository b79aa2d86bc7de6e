// Stand-in for the media library's condition variable: open() releases the threads that block on it.
package mediautil;

import android.os.ConditionVariable;

public class ReadySignal extends ConditionVariable {
}
