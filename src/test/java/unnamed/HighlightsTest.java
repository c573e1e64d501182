/*
 * Robolectric tests of the highlights screen, fed through opcode 27 into a HighlightController.
 * They cover pinned ordering, category tabs, the grid span on a large screen, a result that
 * arrives after the fragment is removed, and how CustomLayoutManager handles focus on a grid's
 * last row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crexify.tv.manager.CustomLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public final class HighlightsTest {
    static JSONArray highlights() throws Exception {
        // A and C have priority 1; B, D and E have -1 and are dated, newest first D, E, B. The
        // last two entries are hidden or lack fields and are expected to be dropped.
        return new JSONArray()
                .put(Fixtures.match("highlight", "A", "Goals", 1, Fixtures.day(-9), "10:00"))
                .put(Fixtures.match("highlight", "B", "Saves", -1, Fixtures.day(-3), "10:00"))
                .put(Fixtures.match("highlight", "C", "Saves", 1, Fixtures.day(-8), "10:00"))
                .put(Fixtures.match("highlight", "D", "Goals", -1, Fixtures.day(-1), "10:00"))
                .put(Fixtures.match("highlight", "E", "Goals", -1, Fixtures.day(-2), "10:00"))
                .put(new JSONObject().put("highlight", "{\"visible\":false}"))
                .put(new JSONObject().put("highlight", "{\"visible\":true}"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void pinnedHighlightsKeepTheirPlaceAndTheOthersAreNewestFirst() throws Exception {
        final HighlightsFragment fragment = Fixtures.open(HighlightsFragment.class);
        Fixtures.runOffMain(27, highlights(), new HighlightController(fragment, 4));
        // Pinned A and C keep indexes 0 and 2, and D, E, B fill the remaining slots newest first.
        assertEquals("ADCEB", Fixtures.teams(fragment.highlights));
        // With no filter, the filtered list is the same object as the full one.
        assertSame(fragment.highlights, fragment.filteredHighlights);
        assertSame(fragment.highlights, fragment.app.highlights);
        // A row shows team A, both goal counts and team B.
        assertEquals("A 1 - 2 B", Fixtures.row(fragment.binding.list, 0).getText().toString());
        assertEquals(3, ((GridLayoutManager)((RecyclerView)fragment.binding.list).getLayoutManager()).getSpanCount());
        assertEquals(8, fragment.binding.emptyText.getVisibility());

        // Tab 2 is expected to hold Saves, C then B in the full order; tab 0 brings back every
        // highlight.
        Fixtures.row(fragment.binding.tabList, 2).performClick();
        assertEquals("CB", Fixtures.teams(fragment.filteredHighlights));
        Fixtures.row(fragment.binding.tabList, 0).performClick();
        assertEquals("ADCEB", Fixtures.teams(fragment.filteredHighlights));
    }

    @Test
    public void aResultAfterTheViewIsGoneChangesNothingAndNoneShowsTheEmptyText() throws Exception {
        final HighlightsFragment fragment = Fixtures.open(HighlightsFragment.class);
        Fixtures.runOffMain(27, new JSONArray(), new HighlightController(fragment, 4));
        assertEquals(0, fragment.binding.emptyText.getVisibility());
        final List before = fragment.highlights;
        // commitNow removes the fragment at once, so its view is destroyed and binding is null
        // before the next result.
        fragment.requireFragmentManager().beginTransaction().remove(fragment).commitNow();
        Fixtures.runOffMain(27, highlights(), new HighlightController(fragment, 4));
        // The late result is ignored, so highlights keeps the earlier empty list.
        assertSame(before, fragment.highlights);
        assertTrue(before.isEmpty());
    }

    @Test
    public void theLastRowOfAGridKeepsTheFocus() throws Exception {
        final HighlightsFragment fragment = Fixtures.open(HighlightsFragment.class);
        final RecyclerView list = (RecyclerView)fragment.binding.list;
        final List<Highlight> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            items.add(new Highlight());
        }
        // Five items in a three-column grid leave items 3 and 4 alone on the last row.
        list.setAdapter(new ItemListAdapter(fragment.getContext(), items, 0, -1));
        list.setLayoutManager(new CustomLayoutManager(3, list.getAdapter()));
        Fixtures.idle();
        // 130 is View.FOCUS_DOWN: from item 4 on the last row the search is intercepted and focus
        // stays there, while from item 2, which has a row below, it returns null and normal focus
        // search goes on.
        assertSame(Fixtures.row(list, 4), list.getLayoutManager().onInterceptFocusSearch(Fixtures.row(list, 4), 130));
        assertEquals(null, list.getLayoutManager().onInterceptFocusSearch(Fixtures.row(list, 2), 130));
    }
}
