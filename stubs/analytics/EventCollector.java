// Stand-in for the media library's analytics collector: it stamps events with the time and period
// and keeps, by event id, the time of each event it sent.
package analytics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import source.MediaPeriodKey;

public class EventCollector {
    public static class PeriodQueue {
        public MediaPeriodKey readingPeriodId;
    }

    public record EventTime(long realtimeMs, MediaPeriodKey periodId) {
    }

    public final PeriodQueue periodQueue = new PeriodQueue();
    public final Map<Integer, EventTime> sent = new HashMap<>();

    public EventTime eventTimeFor(MediaPeriodKey periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public void sendEvent(EventTime eventTime, int eventId, EventInvoker invoker) {
        sent.put(eventId, eventTime);
    }
}
