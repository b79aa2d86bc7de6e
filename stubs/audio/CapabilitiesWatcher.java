// Stand-in for the media library's audio capabilities receiver: it keeps the routed device and the
// capabilities last computed.
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;

public class CapabilitiesWatcher {
    public final Context context;
    public final AudioAttributes attributes;
    public AudioDeviceInfo routedDevice;
    public AudioCapabilitySet capabilities;

    public CapabilitiesWatcher(Context context, AudioAttributes attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    public void update(AudioCapabilitySet capabilities) {
        this.capabilities = capabilities;
    }
}
