// Stand-in for the media library's decoder counters of a renderer.
package engine;

public class DecoderStats {
}
