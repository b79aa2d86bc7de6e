// Stand-in for the media library's device description, from android.os.Build.
package mediautil;

import android.os.Build;

public class DeviceUtil {
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
}
