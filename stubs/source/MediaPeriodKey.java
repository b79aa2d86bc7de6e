// Stand-in for the media library's period id: the period's uid and, for an ad, its ad group.
package source;

import java.util.Objects;

public class MediaPeriodKey {
    public final Object periodUid;
    public final int adGroupIndex;

    public MediaPeriodKey(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaPeriodKey key && periodUid.equals(key.periodUid) && adGroupIndex == key.adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex);
    }
}
