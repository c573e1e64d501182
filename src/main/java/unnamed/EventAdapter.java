/*
 * Rows of events, each labelled "teamA vs teamB · status" from the two team names and the status;
 * the activity argument is not kept.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

final class EventAdapter extends TextRowAdapter {
    EventAdapter(final Activity activity, final List<EventItem> events, final int primary, final int secondary) {
        super(events, primary, secondary);
    }

    final String label(final Object item) {
        final EventItem event = (EventItem)item;
        return event.teamAName + " vs " + event.teamBName + " · " + event.status;
    }
}
