// Stand-in for the media library's timeline period, which getPeriod fills.
package media;

public class TimelinePeriod {
    public int windowIndex;
    public long positionInWindowUs;
}
