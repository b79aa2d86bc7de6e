// Stand-in for the media library's audio sink, which may watch the audio capabilities.
package audio;

public class AudioOutput {
    public final CapabilitiesWatcher capabilitiesWatcher;

    public AudioOutput(CapabilitiesWatcher capabilitiesWatcher) {
        this.capabilitiesWatcher = capabilitiesWatcher;
    }
}
