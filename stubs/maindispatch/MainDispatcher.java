// Stand-in for the coroutine library's Android main dispatcher: it runs each task on the main looper.
package maindispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainDispatcher implements Executor {
    @Override
    public void execute(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
