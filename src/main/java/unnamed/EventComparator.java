/*
 * Orders highlights by date for event lists, with the date source and the direction chosen by
 * kind.
 */
package unnamed;

import java.util.Comparator;
import java.util.Date;

/** Kind 14: start ascending; 15: end descending; 17: start descending. Unknown dates go last. */
final class EventComparator implements Comparator<Highlight> {
    final int kind;

    EventComparator(final int kind) {
        super();
        this.kind = kind;
    }

    public final int compare(final Highlight a, final Highlight b) {
        final Date x = dateOf(a);
        final Date y = dateOf(b);
        if (x == null || y == null) {
            // A null x against a date y gives 1 and two nulls give 0, so undated items sort after
            // dated ones.
            return x == y ? 0 : x == null ? 1 : -1;
        }
        // Any kind other than 14 sorts descending.
        return kind == 14 ? x.compareTo(y) : y.compareTo(x);
    }

    private Date dateOf(final Highlight highlight) {
        // Kind 15 reads the end date, so every element it compares must be an EventItem.
        if (kind == 15) {
            final EventItem item = (EventItem)highlight;
            return EventUtils.parse(item.endDate, item.endTime);
        }
        return highlight.getStartDate();
    }
}
