/*
 * Runs one of many small actions, chosen by an integer opcode, and casts its two operands from
 * arg1 and arg2 to whatever types that action expects. Several opcodes form two-stage pipelines. A
 * worker-side stage parses JSON or database rows into model lists, then posts a new DispatchTask
 * with the follow-up opcode to a main-thread handler, which binds the list to a fragment's views
 * (27 to 28 for highlights, 22 to 23 for events, 8 to 9 for channels, 4 to 5 for categories). The
 * remaining opcodes each wrap a short step, such as running a Callable into a result, setting the
 * thread priority before a runnable, delivering a value once, or applying a playback update. An
 * opcode with no matching case falls through to the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.crexify.tv.app.ProApplication;
import com.crexify.tv.manager.CustomLayoutManager;
import com.crexify.tv.manager.CustomLinearLayoutManager;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * First operand; its runtime type depends entirely on opcode, and a mismatch fails with
     * ClassCastException only when run() casts it.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects the case in run(); any value without its own case runs the default branch.
     */
    public final int opcode;

    /**
     * Stores the operands without checking them, so the opcode and both argument types must be
     * chosen together by the caller.
     */
    public DispatchTask(int opcode, Object arg1, Object arg2) {
        super();
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Each case reads arg1 and arg2 once, performs its action, and returns; the switch has no
     * shared state beyond the two locals declared below.
     */
    public final void run() {
        // Default value reused by several cases: the mode argument of the tab controller in case
        // 28, the span count (4, or 7 on large screens) in case 9, and the large-screen span count
        // in case 5; case 27 overwrites it as a loop index.
        int i = 4;
        // Starts true; case 24 clears it when no discontinuity should be reported, and case 21
        // clears it when the task is no longer registered.
        boolean b = true;
        switch (this.opcode) {
            default: {
                // Looks up the bundle for the item's playlist URI in the tracker's state and
                // reloads it with true; a URI absent from the map would make get return null.
                final Job job = (Job)this.arg1;
                final Item item = (Item)this.arg2;
                ((PlaylistTracker)job.holder.value).state.bundles.get(item.playlistUri).reload(true);
                break;
            }
            case 28: {
                final HighlightController highlightController = (HighlightController)this.arg1;
                List list = (List)this.arg2;
                // Pinned highlights (priority 1) keep their position, the rest are sorted around them
                if (list.size() >= 2) {
                    final HashMap<Integer, Highlight> pinned = new HashMap<Integer, Highlight>();
                    final ArrayList<Highlight> others = new ArrayList<Highlight>();
                    // Example: for [A(priority 1), B, C] where the comparator places C before B,
                    // pinned is {0: A}, others becomes [C, B], and the merged result is [A, C, B].
                    for (int index = 0; index < list.size(); index++) {
                        final Highlight highlight = (Highlight)list.get(index);
                        if (highlight.priority == 1) {
                            pinned.put(index, highlight);
                        }
                        else {
                            others.add(highlight);
                        }
                    }
                    Collections.sort(others, new EventComparator(17));
                    final ArrayList<Highlight> ordered = new ArrayList<Highlight>();
                    int next = 0;
                    for (int index = 0; index < list.size(); index++) {
                        if (pinned.containsKey(index)) {
                            ordered.add(pinned.get(index));
                        }
                        else {
                            // next never runs past others, because each index not in pinned added
                            // exactly one element to others in the first loop.
                            ordered.add(others.get(next));
                            next++;
                        }
                    }
                    // From here on list is the new ordered copy; the list passed in arg2 is left
                    // in its original order.
                    list = ordered;
                }
                final HighlightsFragment fragment = highlightController.fragment;
                // A null binding or a null context means the fragment's view is gone or it is
                // detached, so the result is dropped rather than bound.
                if (fragment.binding != null) {
                    if (fragment.getContext() != null) {
                        // The same list object is stored in all three fields, so a later in-place
                        // change through one reference is visible through the others.
                        fragment.highlights = list;
                        fragment.filteredHighlights = list;
                        fragment.app.highlights = list;
                        // Tabs are rebuilt from the full list on every delivery and bound to the
                        // horizontal tab list, and the pull-to-refresh spinner is stopped.
                        final ArrayList<CategoryTab> tabs = CategoryTab.build(list, fragment.tabConfig);
                        ((RecyclerView)fragment.binding.tabList).setAdapter(new CategoryTabAdapter(fragment.getContext(), tabs, new HighlightController(fragment, i)));
                        ((RecyclerView)fragment.binding.tabList).setLayoutManager(new CustomLinearLayoutManager((RecyclerView)fragment.binding.list));
                        ((SwipeRefreshLayout)fragment.binding.refreshLayout).setRefreshing(false);
                        // An empty list only shows the empty text; the adapter and layout manager
                        // are left as they were.
                        if (fragment.highlights.isEmpty()) {
                            fragment.binding.emptyText.setVisibility(View.VISIBLE);
                        }
                        else {
                            fragment.binding.emptyText.setVisibility(View.GONE);
                            final ItemListAdapter adapter = fragment.adapter;
                            // The adapter is created on the first non-empty delivery only; later
                            // deliveries replace its items, notify it, and scroll back to the top.
                            if (adapter == null) {
                                final AppSettings settings = fragment.app.settings;
                                final ItemListAdapter created = new ItemListAdapter(fragment.getActivity(), fragment.highlights, settings.primaryValue, settings.secondaryValue);
                                fragment.adapter = created;
                                ((RecyclerView)fragment.binding.list).setAdapter(created);
                                // Large screens get a three-span CustomLayoutManager; other
                                // screens get a vertical LinearLayoutManager.
                                if (fragment.isLargeScreen()) {
                                    ((RecyclerView)fragment.binding.list).setLayoutManager(new CustomLayoutManager(3, fragment.adapter));
                                }
                                else {
                                    ((RecyclerView)fragment.binding.list).setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false));
                                }
                                final ProApplication app = fragment.app;
                                // The application reference may be null here, so attaching the
                                // list is skipped in that case.
                                if (app != null) {
                                    app.attachRecycler((RecyclerView)fragment.binding.list);
                                }
                            }
                            else {
                                adapter.setItems(fragment.highlights);
                                adapter.notifyDataSetChanged();
                                ((RecyclerView)fragment.binding.list).scrollToPosition(0);
                            }
                        }
                    }
                }
                return;
            }
            case 27: {
                final JSONArray jsonArray = (JSONArray)this.arg1;
                final HighlightController highlightController = (HighlightController)this.arg2;
                final ArrayList<Highlight> highlights = new ArrayList<Highlight>();
                // Reuses i as the index; this case returns afterwards, so the default value of 4
                // is not needed here.
                for (i = 0; i < jsonArray.length(); ++i) {
                    try {
                        // Each array element stores its payload under "highlight" as a JSON
                        // string, which is parsed a second time into its own object.
                        final JSONObject jsonObject = new JSONObject(jsonArray.getJSONObject(i).getString("highlight"));
                        // Entries marked not visible are skipped before any other field is read.
                        if (!jsonObject.getBoolean("visible")) {
                            continue;
                        }
                        final Highlight highlight = new Highlight();
                        // Priority defaults to -1 when absent, so only an explicit 1 pins a
                        // highlight in case 28.
                        highlight.priority = jsonObject.optInt("priority", -1);
                        highlight.category = jsonObject.getString("category");
                        highlight.eventName = jsonObject.getString("eventName");
                        highlight.teamAName = jsonObject.getString("teamAName");
                        highlight.teamBName = jsonObject.getString("teamBName");
                        highlight.teamAFlag = jsonObject.getString("teamAFlag");
                        highlight.teamBFlag = jsonObject.getString("teamBFlag");
                        highlight.teamAGoals = jsonObject.getString("teamAGoals");
                        highlight.teamBGoals = jsonObject.getString("teamBGoals");
                        // eventLogo is optional and comes back as an empty string when missing;
                        // the other getString keys are required.
                        highlight.eventLogo = jsonObject.optString("eventLogo");
                        highlight.links = jsonObject.getString("links");
                        highlight.date = jsonObject.getString("date");
                        highlight.time = jsonObject.getString("time");
                        highlight.linkNames = EventUtils.toList(jsonObject.optJSONArray("link_names"));
                        highlights.add(highlight);
                    }
                    catch (JSONException ex) {
                    }
                }
                // Hands the parsed list to the main thread as opcode 28, with the controller first
                // to match the operand order case 28 reads.
                EventItem.mainHandler.post(new DispatchTask(28, highlightController, highlights));
                return;
            }
            case 26: {
                final Loader loader = (Loader)this.arg1;
                final ArrayList wrappers = (ArrayList)this.arg2;
                final FieldGroup handlerGroup = loader.handlerGroup;
                final Callbacks failureCallback = loader.failureCallback;
                final Callbacks successCallback = loader.successCallback;
                // Builds one copy per incoming wrapper, each pairing a rebuilt request Builder
                // with the wrapper's original second value.
                final ArrayList<Wrapper> copies = new ArrayList<Wrapper>(Lists.sizeOrDefault(wrappers, 10));
                final int size = wrappers.size();
                int index = 0;
                while (index < size) {
                    final Wrapper wrapper = (Wrapper)wrappers.get(index);
                    index++;
                    final FetchRequest request = (FetchRequest)wrapper.first;
                    // The request is rebuilt field by field into a new Builder, with headers added
                    // into the builder's own map and metadata wrapped in a new Headers object.
                    final Builder builder = new Builder(request.url, request.file);
                    builder.identifier = request.identifier;
                    builder.headers.putAll(request.headers);
                    builder.interceptor = request.interceptor;
                    builder.policy = request.policy;
                    builder.body = request.body;
                    builder.tag = request.tag;
                    builder.autoStart = request.autoStart;
                    final Headers metadata = request.metadata;
                    builder.metadata = new Headers(Maps.copyOf(metadata.entries));
                    final int maxAttempts = request.maxAttempts;
                    // A negative attempt count stops the whole batch: the error is reported and
                    // run returns without posting either callback.
                    if (maxAttempts < 0) {
                        Callbacks.illegalArgument("The maximum number of attempts has to be greater than -1");
                        return;
                    }
                    builder.maxAttempts = maxAttempts;
                    copies.add(new Wrapper(builder, wrapper.second));
                }
                // Only the first copy is reported; its second value decides the route, with
                // ErrorType.NONE going to the success callback and anything else to the failure
                // callback.
                if (!copies.isEmpty()) {
                    final Wrapper result = CollectionUtils.firstItem(copies);
                    if (result.second != ErrorType.NONE) {
                        handlerGroup.handler.post(new ResultDispatcher(failureCallback, result, 0));
                    }
                    else {
                        handlerGroup.handler.post(new ResultDispatcher(successCallback, result, 1));
                    }
                    return;
                }
                // An empty input list reaches the failure callback through EmptyResultDispatcher.
                handlerGroup.handler.post(new EmptyResultDispatcher(failureCallback));
                return;
            }
            case 25: {
                ((Receiver)this.arg1).handleIntent((Intent)this.arg2);
                return;
            }
            case 24: {
                final Player player = (Player)this.arg1;
                final Update update = (Update)this.arg2;
                // The pending acknowledgement count is reduced by this update's count; the state
                // is applied only when it reaches zero. Example: 3 pending and 2 acknowledged
                // leaves 1, so only the discontinuity fields below are recorded.
                final int remaining = player.pendingAcks -= update.acks;
                // The discontinuity reason and flag are recorded even when the state is not
                // applied yet, so they carry over to the update that finally brings the count to
                // zero.
                if (update.discontinuity) {
                    player.discontinuityReason = update.reason;
                    player.pendingDiscontinuity = true;
                }
                if (remaining == 0) {
                    final PlaybackTimeline timeline = update.state.timeline;
                    // Moving from a non-empty timeline to an empty one resets the masking index to
                    // -1 and the masking position to 0.
                    if (!player.state.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline is treated as a CompositeTimeline with one child
                        // per source holder; Check.isTrue enforces equal counts before each holder
                        // receives its child.
                        final List<PlaybackTimeline> asList = Arrays.asList(((CompositeTimeline)timeline).timelines);
                        Check.isTrue(asList.size() == player.sourceHolders.size());
                        for (int j = 0; j < asList.size(); ++j) {
                            player.sourceHolders.get(j).timeline = asList.get(j);
                        }
                    }
                    // positionUs keeps this initial value unless a discontinuity position is
                    // computed below.
                    long positionUs = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        // An update with the same period whose start position equals the current
                        // position is not reported as a discontinuity.
                        if (update.state.periodId.equals(player.state.periodId) && update.state.startPositionUs == player.state.positionUs) {
                            b = false;
                        }
                        if (b) {
                            // For a non-ad period in a non-empty timeline, the position is shifted
                            // by that period's offset. Example: a start of 2,000,000 us with an
                            // offsetUs of 500,000 gives 2,500,000.
                            if (!timeline.isEmpty() && !update.state.periodId.isAd()) {
                                final PlaybackState newState = update.state;
                                final Token periodId = newState.periodId;
                                final long startPositionUs = newState.startPositionUs;
                                final Object uid = periodId.uid;
                                final PeriodInfo period = player.period;
                                timeline.getPeriod(uid, period);
                                positionUs = startPositionUs + period.offsetUs;
                            }
                            else {
                                // For ads or an empty timeline, the raw start position is used as
                                // is.
                                positionUs = update.state.startPositionUs;
                            }
                        }
                    }
                    else {
                        positionUs = -9223372036854775807L;
                        b = false;
                    }
                    // Cleared before updateState so a handled discontinuity does not leak into the
                    // next update.
                    player.pendingDiscontinuity = false;
                    // Passes b as the discontinuity flag together with the recorded reason and the
                    // computed position.
                    player.updateState(update.state, 1, b, player.discontinuityReason, positionUs, -1, false);
                }
                return;
            }
            case 23: {
                final Notifier notifier = (Notifier)this.arg1;
                final LinkedHashMap<String, List<EventItem>> eventsByStatus = (LinkedHashMap<String, List<EventItem>>)this.arg2;
                final EventsFragment fragment = notifier.fragment;
                if (fragment.binding != null) {
                    // Stops the refresh spinner, stores the map, and resets the selection to the
                    // "All" tab on every delivery.
                    if (fragment.getContext() != null) {
                        ((SwipeRefreshLayout)fragment.binding.refreshLayout).setRefreshing(false);
                        fragment.eventsByStatus = eventsByStatus;
                        fragment.selectedKey = "all";
                        fragment.selectedTab = "All";
                        // The map built by case 22 always holds an "All" key, so this list is
                        // non-null when the map comes from there.
                        final List<EventItem> allEvents = eventsByStatus.get("All");
                        fragment.allEvents = allEvents;
                        ProApplication.instance.events = allEvents;
                        if (fragment.getActivity() != null) {
                            final Map<String, List<EventItem>> storedEvents = fragment.eventsByStatus;
                            List<EventItem> visibleEvents;
                            if (storedEvents == null) {
                                visibleEvents = new ArrayList<EventItem>();
                            }
                            else {
                                List<EventItem> selected;
                                // A selected tab with no bucket in the map yields an empty list
                                // instead of null.
                                if ((selected = storedEvents.get(fragment.selectedTab)) == null) {
                                    selected = new ArrayList<EventItem>();
                                }
                                visibleEvents = selected;
                            }
                            fragment.visibleEvents = visibleEvents;
                            // An empty visible list only shows the empty view; an existing adapter
                            // keeps its previous items.
                            if (visibleEvents.isEmpty()) {
                                fragment.binding.emptyView.setVisibility(View.VISIBLE);
                            }
                            else {
                                fragment.binding.emptyView.setVisibility(View.GONE);
                                // The adapter and layout manager are created once; later
                                // deliveries pass the new list to updateItems and scroll to the
                                // top.
                                if (fragment.adapter == null) {
                                    final EventAdapter adapter = fragment.adapter = new EventAdapter(fragment.requireActivity(), fragment.visibleEvents, fragment.displaySettings.primaryValue, fragment.displaySettings.secondaryValue);
                                    ((RecyclerView)fragment.binding.eventList).setAdapter(adapter);
                                    if (fragment.isLargeScreen()) {
                                        ((RecyclerView)fragment.binding.eventList).setLayoutManager(new CustomLayoutManager(3, fragment.adapter));
                                    }
                                    else {
                                        ((RecyclerView)fragment.binding.eventList).setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false));
                                    }
                                    fragment.app.attachRecycler((RecyclerView)fragment.binding.eventList);
                                }
                                else {
                                    fragment.adapter.updateItems(fragment.visibleEvents);
                                    ((RecyclerView)fragment.binding.eventList).scrollToPosition(0);
                                }
                            }
                        }
                        // Tabs are built from all events, and the first tab is selected by name
                        // before the tab list is bound horizontally.
                        final ArrayList<CategoryTab> tabs = CategoryTab.build(fragment.allEvents, fragment.tabConfig);
                        if (!tabs.isEmpty()) {
                            fragment.selectTab(tabs.get(0).name);
                        }
                        ((RecyclerView)fragment.binding.tabList).setAdapter(new CategoryTabAdapter(fragment.getContext(), tabs, new Notifier(fragment, 4)));
                        ((RecyclerView)fragment.binding.tabList).setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.HORIZONTAL, false));
                    }
                }
                return;
            }
            case 22: {
                final JSONArray jsonArray = (JSONArray)this.arg1;
                final Notifier notifier = (Notifier)this.arg2;
                // LinkedHashMap keeps insertion order, so tabs run All, Live, Upcoming, then any
                // Today, Tomorrow or Unknown buckets in the order first seen, and Ended last.
                final LinkedHashMap<String, List<EventItem>> eventsByStatus = new LinkedHashMap<String, List<EventItem>>();
                final List<EventItem> allEvents = new ArrayList<EventItem>();
                final List<EventItem> liveEvents = new ArrayList<EventItem>();
                final List<EventItem> upcomingEvents = new ArrayList<EventItem>();
                final List<EventItem> endedEvents = new ArrayList<EventItem>();
                eventsByStatus.put("All", allEvents);
                eventsByStatus.put("Live", liveEvents);
                eventsByStatus.put("Upcoming", upcomingEvents);
                if (jsonArray != null) {
                    for (int k = 0; k < jsonArray.length(); ++k) {
                        EventItem eventItem;
                        String strokeColorText;
                        try {
                            // As with highlights, each element stores its event under "event" as a
                            // JSON string that is parsed again.
                            final JSONObject jsonObject = new JSONObject(jsonArray.getJSONObject(k).getString("event"));
                            if (!jsonObject.getBoolean("visible")) {
                                continue;
                            }
                            eventItem = new EventItem();
                            eventItem.priority = jsonObject.optInt("priority", -1);
                            eventItem.isHot = jsonObject.optBoolean("isHot", false);
                            eventItem.category = jsonObject.getString("category");
                            // The event name is trimmed; the other strings are stored as read.
                            eventItem.eventName = jsonObject.getString("eventName").trim();
                            eventItem.teamAName = jsonObject.getString("teamAName");
                            eventItem.teamBName = jsonObject.getString("teamBName");
                            eventItem.teamAFlag = jsonObject.getString("teamAFlag");
                            eventItem.teamBFlag = jsonObject.getString("teamBFlag");
                            eventItem.eventLogo = jsonObject.optString("eventLogo");
                            eventItem.links = jsonObject.getString("links");
                            eventItem.date = jsonObject.getString("date");
                            eventItem.time = jsonObject.getString("time");
                            // End date and time are null when absent, and that null is passed to
                            // EventUtils.hasEnded below.
                            eventItem.endDate = jsonObject.optString("end_date", null);
                            eventItem.endTime = jsonObject.optString("end_time", null);
                            eventItem.linkNames = EventUtils.toList(jsonObject.optJSONArray("link_names"));
                            eventItem.hasVpnDetection = jsonObject.optBoolean("hasVpnDetection", false);
                            strokeColorText = jsonObject.optString("strokeColor", "#33ffffff");
                        }
                        catch (JSONException ex) {
                            // A malformed entry is skipped entirely, so it never reaches any
                            // bucket.
                            continue;
                        }
                        int strokeColor;
                        try {
                            // An unparsable stroke color falls back to the default color instead
                            // of dropping the event, because Color.parseColor throws on bad input.
                            strokeColor = Color.parseColor(strokeColorText);
                        }
                        catch (Exception ex) {
                            strokeColor = Color.parseColor("#33ffffff");
                        }
                        eventItem.strokeColor = strokeColor;
                        // Every visible event that parsed goes into "All", whatever status it
                        // receives next.
                        allEvents.add(eventItem);
                        // The end check comes first, so an ended event is never marked Live; it
                        // goes only to "All" and "Ended".
                        if (EventUtils.hasEnded(eventItem.endDate, eventItem.endTime)) {
                            eventItem.status = "Ended";
                            eventItem.ended = true;
                            endedEvents.add(eventItem);
                            continue;
                        }
                        // Live events that have not ended go to the "Live" bucket and skip the
                        // date checks below.
                        if (EventUtils.isLive(eventItem.date, eventItem.time)) {
                            eventItem.status = "Live";
                            liveEvents.add(eventItem);
                            continue;
                        }
                        final Date startDate = eventItem.getStartDate();
                        String status;
                        if (startDate != null) {
                            // The second calendar is moved one day ahead to test for tomorrow.
                            // Comparing both year and day of year keeps the test correct across a
                            // year boundary.
                            final Calendar today = Calendar.getInstance();
                            final Calendar tomorrow = Calendar.getInstance();
                            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                            final Calendar start = Calendar.getInstance();
                            start.setTime(startDate);
                            final boolean isToday = today.get(Calendar.YEAR) == start.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == start.get(Calendar.DAY_OF_YEAR);
                            if (isToday) {
                                status = "Today";
                            }
                            else {
                                final boolean isTomorrow = tomorrow.get(Calendar.YEAR) == start.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == start.get(Calendar.DAY_OF_YEAR);
                                if (isTomorrow) {
                                    status = "Tomorrow";
                                }
                                else {
                                    status = "Upcoming";
                                }
                            }
                        }
                        else {
                            // Without a start date the event is labelled "Unknown" and gets its
                            // own bucket.
                            status = "Unknown";
                        }
                        eventItem.status = status;
                        List<EventItem> bucket = eventsByStatus.get(status);
                        // Events outside the "Upcoming" bucket are listed there as well
                        if (upcomingEvents != bucket) {
                            // Today, Tomorrow and Unknown events are flagged upcoming and added to
                            // "Upcoming" as well as their own bucket; an event whose status is
                            // "Upcoming" is added there only once, through bucket.
                            eventItem.upcoming = true;
                            upcomingEvents.add(eventItem);
                        }
                        // Today, Tomorrow and Unknown buckets are created the first time an event
                        // needs them.
                        if (bucket == null) {
                            bucket = new ArrayList<EventItem>();
                            eventsByStatus.put(status, bucket);
                        }
                        bucket.add(eventItem);
                    }
                }
                // Ended is inserted after the loop so it becomes the last tab.
                eventsByStatus.put("Ended", endedEvents);
                for (final Map.Entry<String, List<EventItem>> entry : eventsByStatus.entrySet()) {
                    List<EventItem> events = entry.getValue();
                    // Buckets with fewer than two events keep their order.
                    if (events != null && events.size() >= 2) {
                        final HashMap<Integer, EventItem> pinned = new HashMap<Integer, EventItem>();
                        final List<EventItem> running = new ArrayList<EventItem>();
                        final List<EventItem> ended = new ArrayList<EventItem>();
                        for (int l = 0; l < events.size(); ++l) {
                            final EventItem eventItem = events.get(l);
                            // Only non-ended priority-1 events keep their slot; an ended event is
                            // sorted with the ended group even at priority 1.
                            if (eventItem.priority == 1 && !eventItem.ended) {
                                pinned.put(l, eventItem);
                            }
                            else if (eventItem.ended) {
                                ended.add(eventItem);
                            }
                            else {
                                running.add(eventItem);
                            }
                        }
                        // Running and ended events use different comparators, and all ended events
                        // come after all running ones in the merged list.
                        running.sort(new EventComparator(14));
                        ended.sort(new EventComparator(15));
                        final List<EventItem> sorted = new ArrayList<EventItem>();
                        sorted.addAll(running);
                        sorted.addAll(ended);
                        final int size = events.size();
                        final ArrayList<EventItem> ordered = new ArrayList<EventItem>(size);
                        // Example: [A running, B pinned, C ended, D running], with D sorted before
                        // A, gives running [D, A] and ended [C], and the merge yields [D, B, A,
                        // C].
                        for (int index = 0, position = 0; position < events.size(); ++position) {
                            if (pinned.containsKey(position)) {
                                ordered.add(pinned.get(position));
                            }
                            else {
                                ordered.add(sorted.get(index));
                                ++index;
                            }
                        }
                        events = ordered;
                    }
                    // Replacing an entry's value during iteration is allowed, since it does not
                    // change the map's structure.
                    entry.setValue(events);
                }
                // The sorted map goes to the main thread as opcode 23 for binding.
                EventItem.mainHandler.post(new DispatchTask(23, notifier, eventsByStatus));
                return;
            }
            case 21: {
                final FetchRequest fetchRequest = (FetchRequest)this.arg1;
                final RequestManager requestManager = (RequestManager)this.arg2;
                try {
                    // Names the worker thread after the request's namespace and id; failure to
                    // rename is ignored.
                    Thread.currentThread().setName(fetchRequest.namespace + "-" + fetchRequest.id);
                }
                catch (Exception ex) {}
                try {
                    try {
                        RequestTask requestTask;
                        // URLs matched by UrlRules.isAlternate are built with the alternate
                        // configuration, and all others with the default one.
                        if (!UrlRules.isAlternate(fetchRequest.url)) {
                            requestTask = requestManager.createTask(fetchRequest, requestManager.defaultConfig);
                        }
                        else {
                            requestTask = requestManager.createTask(fetchRequest, requestManager.alternateConfig);
                        }
                        // Under the manager's lock, the task is attached and registered only if
                        // its id is still in activeTasks; otherwise b is cleared and the task is
                        // not run.
                        synchronized (requestManager.lock) {
                            if (requestManager.activeTasks.containsKey(fetchRequest.id)) {
                                requestTask.attach(new ResultWrapper(requestManager.client, requestManager.settings.requestConfig));
                                requestManager.activeTasks.put(fetchRequest.id, requestTask);
                                requestManager.taskRegistry.register(fetchRequest.id, requestTask);
                            }
                            else {
                                b = false;
                            }
                        }
                        if (b) {
                            requestTask.run();
                        }
                        requestManager.release(fetchRequest);
                        requestManager.tracker.onTaskFinished();
                    }
                    catch (Exception ex) {
                    }
                }
                finally {
                    // Whatever happened above, the request is released and, if a callback holder
                    // exists, a ScheduledCallback is queued on its executor.
                    requestManager.release(fetchRequest);
                    final CallbackHolder callbackHolder = requestManager.callbackHolder;
                    if (callbackHolder != null) {
                        callbackHolder.executor.execute(new ScheduledCallback(callbackHolder, 0));
                    }
                }
                return;
            }
            case 20: {
                final Callable callable = (Callable)this.arg1;
                // The result slot is held inside a ValueHolder passed as arg2.
                final TaskResult taskResult = (TaskResult)((ValueHolder)this.arg2).value;
                try {
                    // The callable's return value completes the result; any Exception it throws is
                    // stored instead.
                    taskResult.set(callable.call());
                }
                catch (Exception value) {
                    taskResult.setException(value);
                }
                return;
            }
            case 19: {
                final ViewGroupHolder holder = (ViewGroupHolder)this.arg1;
                final QueuedMessage message = (QueuedMessage)this.arg2;
                // Adds the message to the holder's content queue.
                holder.content.queue.enqueue(message);
                return;
            }
            case 18: {
                final PlaylistBundle playlistBundle = (PlaylistBundle)this.arg1;
                final Uri uri = (Uri)this.arg2;
                // The pending flag is cleared before the immediate load, so the bundle no longer
                // shows a queued load while loadNow runs.
                playlistBundle.loadPending = false;
                playlistBundle.loadNow(uri);
                return;
            }
            case 17: {
                final Subscriber subscriber = (Subscriber)this.arg1;
                final SourceFormat format = (SourceFormat)this.arg2;
                final Bus bus = subscriber.bus;
                // A session is acquired only while the bus has active users and the subscriber is
                // not released; the subscriber is then added to the active sessions.
                if (bus.activeCount != 0 && !subscriber.released) {
                    final Looper looper = bus.playbackLooper;
                    subscriber.session = bus.acquire(looper, subscriber.dispatcher, format, false);
                    bus.activeSessions.add(subscriber);
                }
                return;
            }
            // Passes the received event to its receiver.
            case 16: {
                ((EventReceiver)this.arg1).receive((ReceivedEvent)this.arg2);
                return;
            }
            case 15: {
                final Priority priority = (Priority)this.arg1;
                final Runnable runnable = (Runnable)this.arg2;
                // The priority and, when present, the StrictMode policy are set on the current
                // thread before the runnable, and they stay in effect afterwards.
                android.os.Process.setThreadPriority(priority.threadPriority);
                final StrictMode.ThreadPolicy threadPolicy = priority.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            // Stores false in the store under the given key.
            case 14: {
                ((Store)this.arg1).put((String)this.arg2, Boolean.FALSE);
                return;
            }
            case 13: {
                final PendingQueue pendingQueue = (PendingQueue)this.arg1;
                final ResultValue resultValue = (ResultValue)this.arg2;
                // Under the queue's monitor, values arriving before the values list exists are
                // buffered whole in pendingValues; afterwards they are unwrapped with get() and
                // added directly.
                synchronized (pendingQueue) {
                    if (pendingQueue.values == null) {
                        pendingQueue.pendingValues.add(resultValue);
                    }
                    else {
                        pendingQueue.values.add(resultValue.get());
                    }
                }
                return;
            }
            case 12: {
                final DeferredResult deferredResult = (DeferredResult)this.arg1;
                final ResultValue resultValue = (ResultValue)this.arg2;
                // The first delivery stores the value and takes the callback; any later delivery
                // is reported as an illegal state.
                if (deferredResult.value == DeferredResult.UNSET) {
                    final ResultCallback callback;
                    // The callback is swapped out while holding the lock but invoked after
                    // releasing it.
                    synchronized (deferredResult) {
                        callback = deferredResult.callback;
                        deferredResult.callback = null;
                        deferredResult.value = resultValue;
                    }
                    callback.onResult(resultValue);
                    return;
                }
                Callbacks.illegalState("provide() can be called only once.");
                return;
            }
            case 11: {
                final HostActivity activity = (HostActivity)this.arg1;
                final TaskPayload payload = (TaskPayload)this.arg2;
                // Wraps the payload with the activity in an ActivityTask and hands it to the
                // activity's task runner.
                activity.taskRunner.execute(new ActivityTask(payload, activity));
                return;
            }
            case 10: {
                final Tab tab = (Tab)this.arg1;
                final ArrayList channels = (ArrayList)this.arg2;
                final Section section = tab.section;
                if (section.binding != null) {
                    // Stops the refresh spinner; an empty result hides the list and shows the
                    // empty text, and a non-empty one goes to showChannels.
                    if (section.getContext() != null) {
                        ((SwipeRefreshLayout)section.binding.refreshLayout).setRefreshing(false);
                        if (!channels.isEmpty()) {
                            section.showChannels(channels);
                        }
                        else {
                            section.binding.recyclerView.setVisibility(View.GONE);
                            section.binding.emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 9: {
                final Sink sink = (Sink)this.arg1;
                final ArrayList channels = (ArrayList)this.arg2;
                final ChannelListFragment fragment = sink.fragment;
                if (fragment.binding != null) {
                    if (fragment.getContext() != null) {
                        // The channel list is stored both on the fragment and, when present, on
                        // the application.
                        fragment.channels = channels;
                        final ProApplication app = fragment.app;
                        if (app != null) {
                            app.channels = channels;
                        }
                        // An empty list shows the label and hides the content view; an existing
                        // adapter keeps its old items.
                        if (fragment.channels.isEmpty()) {
                            fragment.binding.label.setVisibility(View.VISIBLE);
                            fragment.binding.content.setVisibility(View.GONE);
                        }
                        else {
                            fragment.binding.label.setVisibility(View.GONE);
                            fragment.binding.content.setVisibility(View.VISIBLE);
                            final ChannelAdapter adapter = fragment.adapter;
                            // The first non-empty delivery creates an editable adapter with its
                            // click handler and a span count of 4, or 7 on large screens; later
                            // deliveries only update the items.
                            if (adapter == null) {
                                final ChannelAdapter created = new ChannelAdapter(fragment.getActivity(), fragment.getHostManager(), fragment.channels);
                                fragment.adapter = created;
                                created.clickHandler = new ItemAction(9);
                                created.editable = true;
                                ((RecyclerView)fragment.binding.content).setAdapter(created);
                                final RecyclerView recyclerView = (RecyclerView)fragment.binding.content;
                                if (fragment.isLargeScreen()) {
                                    i = 7;
                                }
                                recyclerView.setLayoutManager(new CustomLayoutManager(i));
                                if (app != null) {
                                    app.attachRecycler((RecyclerView)fragment.binding.content);
                                }
                            }
                            else {
                                adapter.updateItems(fragment.channels);
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                final List<Row> rows = (List<Row>)this.arg1;
                final Sink sink = (Sink)this.arg2;
                final ArrayList<Entry> entries = new ArrayList<Entry>();
                for (final Row row : rows) {
                    final Entry entry = new Entry();
                    final String playlist = row.playlist;
                    final String name = row.name;
                    // Rows with a playlist carry a JSON array in data; rows without one keep their
                    // data unchanged and are typed "custom".
                    final boolean empty = TextUtils.isEmpty(playlist);
                    final String data = row.data;
                    String entryData = data;
                    if (!empty) {
                        try {
                            // Only the first object of the array is kept, tagged with the channel
                            // name and playlist, and written back as a one-element array; on a
                            // parse failure the original data is used.
                            final JSONObject jsonObject = new JSONArray(data).getJSONObject(0);
                            jsonObject.put("channel", name);
                            jsonObject.put("playlist", row.playlist);
                            entryData = new JSONArray().put(jsonObject).toString();
                        }
                        catch (JSONException ex) {}
                        catch (ArrayIndexOutOfBoundsException ex) {}
                    }
                    entry.name = name;
                    entry.logo = row.logo;
                    entry.data = entryData;
                    String type;
                    if (!empty) {
                        type = "m3u";
                    }
                    else {
                        type = "custom";
                    }
                    entry.type = type;
                    // Every converted entry is marked as user added before the list is posted as
                    // opcode 9.
                    entry.userAdded = true;
                    entries.add(entry);
                }
                Entry.mainHandler.post(new DispatchTask(9, sink, entries));
                return;
            }
            // Runs a search with the string form of the second operand.
            case 7: {
                ((Section)this.arg1).search(this.arg2.toString());
                return;
            }
            case 6: {
                // Scrolls the chip row horizontally so it lands at the chip's left edge.
                final Section section = (Section)this.arg1;
                ((HorizontalScrollView)section.binding.chipScroller).smoothScrollTo(((Chip)this.arg2).getLeft(), 0);
                return;
            }
            case 5: {
                final Listener listener = (Listener)this.arg1;
                final List categories = (List)this.arg2;
                final CategoryListFragment fragment = listener.fragment;
                // Both the context and the binding must be present before anything is bound.
                if (fragment.getContext() != null) {
                    if (fragment.binding != null) {
                        ((SwipeRefreshLayout)fragment.binding.refreshLayout).setRefreshing(false);
                        fragment.categories = categories;
                        // An empty list only shows the empty view; the recycler's visibility and
                        // any existing adapter are left unchanged.
                        if (!categories.isEmpty()) {
                            ItemListAdapter itemListAdapter = fragment.adapter;
                            if (itemListAdapter == null) {
                                final AppSettings settings = fragment.app.settings;
                                final ItemListAdapter created = new ItemListAdapter(fragment.getContext(), fragment.categories, settings.primaryValue, settings.secondaryValue, new Listener(fragment));
                                fragment.adapter = created;
                                itemListAdapter = created;
                                ((RecyclerView)fragment.binding.recyclerView).setAdapter(created);
                                int spanCount;
                                // Large screens use the default span count of 4; other screens use
                                // 2.
                                if (fragment.isLargeScreen()) {
                                    spanCount = i;
                                }
                                else {
                                    spanCount = 2;
                                }
                                ((RecyclerView)fragment.binding.recyclerView).setLayoutManager(new CustomLayoutManager(spanCount, fragment.adapter));
                                fragment.app.attachRecycler((RecyclerView)fragment.binding.recyclerView);
                            }
                            else {
                                itemListAdapter.setItems(fragment.categories);
                                itemListAdapter.notifyDataSetChanged();
                                ((RecyclerView)fragment.binding.recyclerView).scrollToPosition(0);
                            }
                            // A query typed before the data arrived is applied again once the new
                            // items are in the adapter.
                            if (!fragment.pendingQuery.isEmpty()) {
                                fragment.applyQuery(fragment.pendingQuery);
                            }
                            fragment.binding.emptyView.setVisibility(View.GONE);
                            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
                        }
                        else {
                            fragment.binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 4: {
                final JSONArray jsonArray = (JSONArray)this.arg1;
                final Listener listener = (Listener)this.arg2;
                final ArrayList categories = new ArrayList();
                // Each element stores its category under "cat" as a JSON string; invisible or
                // malformed entries are skipped.
                for (int index = 0; index < jsonArray.length(); ++index) {
                    try {
                        final JSONObject jsonObject = new JSONObject(jsonArray.getJSONObject(index).getString("cat"));
                        if (!jsonObject.getBoolean("visible")) {
                            continue;
                        }
                        categories.add(Parser.fromJson(jsonObject));
                    }
                    catch (JSONException ex) {}
                }
                // The parsed categories go to the main thread as opcode 5.
                Parser.mainHandler.post(new DispatchTask(5, listener, categories));
                return;
            }
            case 3: {
                final Holder holder = (Holder)this.arg1;
                // The holder's state is replaced by the mapper's result before anything is
                // dispatched.
                final Object state = holder.state = ((Mapper)this.arg2).apply(holder.state);
                final Runner runner = new Runner(holder, state, 1);
                final Dispatcher dispatcher = holder.dispatcher;
                // The runner is dispatched only while the handler's looper thread is alive;
                // otherwise the new state is kept but not dispatched.
                if (dispatcher.handler.getLooper().getThread().isAlive()) {
                    dispatcher.dispatch(runner);
                }
                return;
            }
            case 2: {
                final SessionHolder sessionHolder = (SessionHolder)this.arg1;
                // Waits until the current holder of the lock has finished
                synchronized (this.arg2) {
                }
                // After the lock wait, sends an analytics event for the current period through the
                // session player's handle.
                final PlayerSession session = sessionHolder.session;
                final PlayerHandle handle = ((SessionExtensionPlayer)session).player.analytics;
                handle.sendEvent(handle.createEventTime(handle.queueTracker.currentPeriod), 1013, new Callbacks(19));
                return;
            }
            case 1: {
                final Context context = (Context)this.arg1;
                final Serializer serializer = (Serializer)this.arg2;
                // The system audio manager is stored in a static field before the serializer is
                // initialised.
                AudioHolder.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                serializer.init();
                return;
            }
            case 0: {
                final ReleaseGuard releaseGuard = (ReleaseGuard)this.arg1;
                final Runnable runnable = (Runnable)this.arg2;
                // The guard is released in finally, so it is freed even when the runnable throws;
                // the exception still propagates out of run.
                try {
                    runnable.run();
                }
                finally {
                    releaseGuard.release();
                }
                return;
            }
        }
    }
}
