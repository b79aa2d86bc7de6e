// Stand-in for the media library's telephony display callback: an LTE network that the display
// shows as 5G is 5G non-standalone (10), else 4G (5).
package mediautil;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final NetworkTypeTracker tracker;

    public DisplayInfoCallback(NetworkTypeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        boolean nonStandalone5g = displayInfo.getOverrideNetworkType() >= TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA;
        tracker.updateNetworkType(nonStandalone5g ? 10 : 5);
    }
}
