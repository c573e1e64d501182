package unnamed;

import android.os.SystemClock;

import java.util.HashMap;

/** The player's analytics: records each event, with its time and period, under its id. */
final class PlayerHandle {
    static final class QueueTracker {
        Token currentPeriod;
    }

    final QueueTracker queueTracker = new QueueTracker();
    final HashMap<Integer, Wrapper> events = new HashMap<Integer, Wrapper>();

    // The time of an event: the elapsed-realtime clock first, the period second.
    final Wrapper createEventTime(final Token period) {
        return new Wrapper(SystemClock.elapsedRealtime(), period);
    }

    final void sendEvent(final Wrapper eventTime, final int eventId, final Callbacks callbacks) {
        events.put(eventId, eventTime);
        callbacks.call(eventTime);
    }
}
