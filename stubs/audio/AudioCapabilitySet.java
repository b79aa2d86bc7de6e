// Stand-in for the media library's audio capabilities: the encodings and the most channels that the
// routed device takes.
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;

import java.util.Arrays;

public class AudioCapabilitySet {
    public final int[] encodings;
    public final int maxChannelCount;

    public AudioCapabilitySet(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilitySet forDevice(Context context, AudioAttributes attributes, AudioDeviceInfo device) {
        return new AudioCapabilitySet(device.getEncodings(), Arrays.stream(device.getChannelCounts()).max().orElse(2));
    }
}
