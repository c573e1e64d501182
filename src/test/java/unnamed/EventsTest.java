/*
 * Robolectric tests of the events screen. A JSON array of matches goes through opcode 22 into a
 * Notifier, and the first test checks how events are bucketed by status into tabs, pinned by
 * priority, sorted and shown. The second covers an empty array, and the third the live and ended
 * checks and EventComparator on dates that cannot be read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.crexify.tv.manager.CustomLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class EventsTest {
    @Test
    public void eventsAreBucketedPinnedSortedAndShownWithTabs() throws Exception {
        final EventsFragment fragment = Fixtures.open(EventsFragment.class);
        // E and F ended in the past, L started yesterday with no end, T is today at 23:59, M
        // tomorrow, P in five days, and U has an unreadable date; E and P have priority 1, the
        // rest -1. P's JSON gets a bogus strokeColor, and the last two entries are hidden or not
        // valid JSON.
        final JSONArray events = new JSONArray()
                .put(Fixtures.match("event", "E", "Cricket", 1, Fixtures.day(-3), "10:00", Fixtures.day(-2), "10:00"))
                .put(Fixtures.match("event", "M", "Tennis", -1, Fixtures.day(1), "12:00"))
                .put(new JSONObject().put("event", Fixtures.match("event", "P", "Football", 1, Fixtures.day(5), "12:00").getString("event").replace("}", ",\"strokeColor\":\"bogus\"}")))
                .put(Fixtures.match("event", "T", "Tennis", -1, Fixtures.day(0), "23:59"))
                .put(Fixtures.match("event", "L", "Football", -1, Fixtures.day(-1), "12:00"))
                .put(Fixtures.match("event", "U", "Football", -1, "soon", "12:00"))
                .put(Fixtures.match("event", "F", "Cricket", -1, Fixtures.day(-2), "10:00", Fixtures.day(-1), "10:00"))
                .put(new JSONObject().put("event", "{\"visible\":false}"))
                .put(new JSONObject().put("event", "{"));
        Fixtures.runOffMain(22, events, new Notifier(fragment, 4));

        // P is pinned at its index, E is pinned too but ended, so it sinks below F.
        assertEquals(Arrays.asList("All", "Live", "Upcoming", "Tomorrow", "Today", "Unknown", "Ended"), new ArrayList<>(fragment.eventsByStatus.keySet()));
        assertEquals("LTPMUFE", Fixtures.teams(fragment.allEvents));
        // Upcoming takes every event neither live nor ended, including U with its unreadable date.
        assertEquals("TPMU", Fixtures.teams(fragment.eventsByStatus.get("Upcoming")));
        assertEquals("FE", Fixtures.teams(fragment.eventsByStatus.get("Ended")));
        final EventItem pinned = fragment.allEvents.get(2);
        // The bogus strokeColor is expected to fall back to 0x33ffffff.
        assertEquals(0x33ffffff, pinned.strokeColor);
        // Pinned P is not flagged upcoming, while T at index 1 is.
        assertFalse(pinned.upcoming);
        assertTrue(fragment.allEvents.get(1).upcoming);
        // The eventName " Cup " is expected trimmed.
        assertEquals("Cup", pinned.eventName);
        assertSame(fragment.allEvents, fragment.app.events);
        // A row joins team A, "vs", team B and the status.
        assertEquals("L vs B · Live", Fixtures.row(fragment.binding.eventList, 0).getText().toString());
        // Without the sw600dp qualifier the event list is not given CustomLayoutManager.
        assertFalse(((RecyclerView)fragment.binding.eventList).getLayoutManager() instanceof CustomLayoutManager);

        // Tab 2 is Tennis, so clicking it narrows the visible events to T and M, in sorted order.
        Fixtures.row(fragment.binding.tabList, 2).performClick();
        assertEquals("Tennis", Fixtures.row(fragment.binding.tabList, 2).getText().toString());
        assertEquals("TM", Fixtures.teams(fragment.visibleEvents));
        // Draining the looper lets the RecyclerView lay out the two rows before they are counted.
        Fixtures.idle();
        assertEquals(2, ((RecyclerView)fragment.binding.eventList).getChildCount());
    }

    @Test
    public void noEventsShowTheEmptyView() throws Exception {
        final EventsFragment fragment = Fixtures.open(EventsFragment.class);
        Fixtures.runOffMain(22, new JSONArray(), new Notifier(fragment, 4));
        assertEquals(0, fragment.binding.emptyView.getVisibility());
        // With no events no adapter is made at all.
        assertNull(fragment.adapter);
    }

    @Test
    public void datesThatCannotBeReadAreNeitherLiveNorEndedAndSortLast() {
        // An unreadable date is neither live nor ended, and a null end date and time count as not
        // ended.
        assertFalse(EventUtils.isLive("soon", "12:00"));
        assertFalse(EventUtils.hasEnded(null, null));
        assertTrue(EventUtils.hasEnded(Fixtures.day(-1), "10:00"));
        final List<EventItem> items = new ArrayList<>();
        for (final String date : new String[] {null, Fixtures.day(-2), Fixtures.day(-1)}) {
            final EventItem item = new EventItem();
            item.endDate = date;
            item.endTime = "10:00";
            // The null end date is labelled "?" so its place in the order can be checked.
            item.teamAName = date == null ? "?" : date;
            items.add(item);
        }
        items.sort(new EventComparator(15));
        // The expected order is the latest end first and the null end date last.
        assertEquals(Fixtures.day(-1) + Fixtures.day(-2) + "?", Fixtures.teams(items));
    }
}
