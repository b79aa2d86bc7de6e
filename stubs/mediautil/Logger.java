// Stand-in for the media library's log, handed on to android.util.Log.
package mediautil;

import android.util.Log;

public class Logger {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
