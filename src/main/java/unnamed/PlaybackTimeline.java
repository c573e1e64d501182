package unnamed;

import java.util.HashMap;

/** The periods of what is played: each period's uid and its offset in microseconds. */
class PlaybackTimeline {
    final HashMap<Object, Long> periods = new HashMap<Object, Long>();

    final boolean isEmpty() {
        return periods.isEmpty();
    }

    final PeriodInfo getPeriod(final Object uid, final PeriodInfo period) {
        period.offsetUs = periods.get(uid);
        return period;
    }
}
