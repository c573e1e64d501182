/*
 * Robolectric test of the category screen. It feeds a JSON array through opcode 4 on a worker
 * thread and checks that hidden or malformed entries are dropped, that a query filters without
 * regard to case, that a click starts a view intent for the playlist, and that an empty array
 * shows the empty view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class CategoriesTest {
    static JSONObject category(final String name) throws Exception {
        // Each category is a visible JSON string under "cat", with a file URL playlist built from
        // its name.
        return new JSONObject().put("cat", new JSONObject().put("visible", true).put("name", name).put("playlist", "file:///lists/" + name + ".m3u").toString());
    }

    @Test
    public void categoriesAreShownFilteredByTheQueryAndOpenTheirPlaylist() throws Exception {
        final CategoryListFragment fragment = Fixtures.open(CategoryListFragment.class);
        final JSONArray categories = new JSONArray().put(category("News")).put(category("Sports")).put(category("KidsNews"))
                .put(new JSONObject().put("cat", "{\"visible\":false,\"name\":\"Hidden\"}")).put(new JSONObject().put("cat", "[]"));
        final Listener listener = new Listener(fragment);
        Fixtures.runOffMain(4, categories, listener);
        final RecyclerView list = (RecyclerView)fragment.binding.recyclerView;
        // Five entries, three expected: the hidden one and the "[]" one must not appear.
        assertEquals(3, list.getAdapter().getItemCount());
        // 8 is View.GONE: the empty view is hidden while rows exist.
        assertEquals(8, fragment.binding.emptyView.getVisibility());

        // The query is set before the next result arrives and is applied to it.
        fragment.pendingQuery = "NEWS";
        Fixtures.runOffMain(4, categories, listener);
        // "NEWS" matches News and KidsNews, so row 1 is KidsNews, whose playlist the started
        // intent must carry.
        assertEquals(2, list.getAdapter().getItemCount());
        Fixtures.row(list, 1).performClick();
        final Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("file:///lists/KidsNews.m3u", started.getDataString());

        Fixtures.runOffMain(4, new JSONArray(), listener);
        // 0 is View.VISIBLE: with no categories the empty view shows.
        assertEquals(0, fragment.binding.emptyView.getVisibility());
    }
}
