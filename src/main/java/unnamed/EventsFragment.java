/*
 * Events screen: eventsByStatus groups events into buckets, selectedTab names the bucket shown,
 * and selectTab narrows that bucket by category and then refreshes the list and the empty view.
 */
package unnamed;

import android.view.View;

import com.crexify.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EventsFragment extends ScreenFragment {
    Map<String, List<EventItem>> eventsByStatus;
    String selectedKey;
    String selectedTab;
    List<EventItem> allEvents;
    List<EventItem> visibleEvents;
    EventAdapter adapter;
    final AppSettings displaySettings = app.settings;
    final String tabConfig = app.getString(R.string.all);

    public EventsFragment() {
        super(R.layout.fragment_events);
    }

    // Shows the events of the selected bucket that are in the named category, all of them for "all".
    final void selectTab(final String name) {
        // Lowercased with Locale.ROOT, so a tab named "All" or "ALL" selects every event of the
        // bucket.
        selectedKey = name.toLowerCase(Locale.ROOT);
        visibleEvents = new ArrayList<EventItem>();
        // A bucket missing from the map leaves the list empty, so the empty view is shown.
        final List<EventItem> bucket = eventsByStatus.get(selectedTab);
        if (bucket != null) {
            for (final EventItem item : bucket) {
                // Categories are compared ignoring case, so the tab "football" picks events whose
                // category is "Football".
                if (selectedKey.equals("all") || item.category.equalsIgnoreCase(name)) {
                    visibleEvents.add(item);
                }
            }
        }
        binding.emptyView.setVisibility(visibleEvents.isEmpty() ? View.VISIBLE : View.GONE);
        if (adapter != null) {
            adapter.updateItems(visibleEvents);
        }
    }
}
