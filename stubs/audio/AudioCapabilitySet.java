// Stand-in for the media library's audio capabilities: the encodings and the most channels of the routed
// device's audio profiles.
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioProfile;

import java.util.Arrays;
import java.util.List;

public class AudioCapabilitySet {
    public final int[] encodings;
    public final int maxChannelCount;

    public AudioCapabilitySet(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Reads only the device's profiles; context and attributes go unused here, though the library
     * consults them.
     */
    public static AudioCapabilitySet forDevice(Context context, AudioAttributes attributes, AudioDeviceInfo device) {
        List<AudioProfile> profiles = device.getAudioProfiles();
        int[] encodings = profiles.stream().mapToInt(AudioProfile::getFormat).distinct().toArray();
        return new AudioCapabilitySet(encodings, profiles.stream().flatMapToInt(profile -> Arrays.stream(profile.getChannelMasks()))
            .map(Integer::bitCount).max().orElse(2));
    }
}
