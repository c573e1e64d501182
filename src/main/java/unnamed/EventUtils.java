/*
 * Turns JSON string arrays into lists and compares event date and time strings with the current
 * moment.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/** Dates of events ("yyyy-MM-dd" and "HH:mm" in the device's time zone) and their lists. */
final class EventUtils {
    static List<String> toList(final JSONArray array) {
        final ArrayList<String> list = new ArrayList<String>();
        // A null array yields an empty list instead of throwing.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    // Null when either part is missing or unreadable.
    static Date parse(final String date, final String time) {
        try {
            // A new formatter per call, so concurrent callers never share a SimpleDateFormat,
            // which is not thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + time);
        }
        catch (ParseException ex) {
            return null;
        }
    }

    static boolean hasEnded(final String endDate, final String endTime) {
        final Date end = parse(endDate, endTime);
        // An end equal to now counts as ended; an end that cannot be read never does.
        return end != null && !end.after(new Date());
    }

    static boolean isLive(final String date, final String time) {
        final Date start = parse(date, time);
        // Live from the start onward: an event starting at 18:00 is live at 18:00 and after, and
        // never when its start cannot be read.
        return start != null && !start.after(new Date());
    }
}
