// Stand-in for the media library's counters of an enabled renderer.
package engine;

public class RendererStats {
}
