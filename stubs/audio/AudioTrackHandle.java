// Stand-in for the media library's active audio track.
package audio;

public class AudioTrackHandle {
}
