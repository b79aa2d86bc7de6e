// Stand-in for the media library's holder of the shared audio manager.
package audiostate;

import android.media.AudioManager;

public class AudioManagerHolder {
    public static AudioManager audioManager;
}
