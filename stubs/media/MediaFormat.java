// Stand-in for the media library's format of a track.
package media;

public class MediaFormat {
}
