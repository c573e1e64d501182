/*
 * Robolectric test of the saved-channels screen. Saved rows go through opcode 8 into a Sink, and
 * the test checks each channel's type and data, that a click opens a URL, that a long click
 * removes a channel, and that no rows show the label instead of the list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class ChannelsTest {
    static Row row(final String name, final String playlist, final String data) {
        final Row row = new Row();
        row.name = name;
        row.playlist = playlist;
        row.data = data;
        return row;
    }

    @Test
    public void savedRowsBecomeChannelsThatOpenAndCanBeRemoved() throws Exception {
        final ChannelListFragment fragment = Fixtures.open(ChannelListFragment.class);
        // Three rows: a playlist with two URLs, no playlist, and a playlist whose data is not
        // JSON.
        final List<Row> rows = Arrays.asList(row("One", "p1", "[{\"url\":\"http://one/1\"},{\"url\":\"http://one/2\"}]"),
                row("Two", null, "[{\"url\":\"http://two\"}]"), row("Three", "p3", "not json"));
        Fixtures.runOffMain(8, rows, new Sink(fragment));
        final List<Entry> channels = fragment.channels;
        // The screen and the application must share one list object, not copies.
        assertSame(channels, fragment.app.channels);
        // A row without a playlist is expected to become custom, while rows with one are m3u even
        // when their data is not JSON.
        assertEquals("m3u custom m3u", channels.get(0).type + " " + channels.get(1).type + " " + channels.get(2).type);
        // The first channel's data is expected to become a single object naming its channel and
        // playlist, though the row held two URLs.
        final JSONArray first = new JSONArray(channels.get(0).data);
        assertEquals(1, first.length());
        assertEquals("One p1", first.getJSONObject(0).getString("channel") + " " + first.getJSONObject(0).getString("playlist"));
        // A row without a playlist, and data that cannot be parsed, keep their data unchanged.
        assertEquals("[{\"url\":\"http://two\"}]", channels.get(1).data);
        assertEquals("not json", channels.get(2).data);
        assertTrue(channels.get(2).userAdded);
        final RecyclerView content = (RecyclerView)fragment.binding.content;
        assertEquals(3, content.getChildCount());
        assertEquals(8, fragment.binding.label.getVisibility());

        Fixtures.row(content, 0).performClick();
        final Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://one/1", started.getAction() + " " + started.getDataString());
        // A long click on row 1 removes Two, leaving One and Three in place.
        Fixtures.row(content, 1).performLongClick();
        assertEquals("One Three", channels.get(0).name + " " + channels.get(1).name);

        Fixtures.runOffMain(8, new ArrayList<Row>(), new Sink(fragment));
        // With no rows the label turns VISIBLE (0) and the list GONE (8).
        assertEquals(0, fragment.binding.label.getVisibility());
        assertEquals(8, content.getVisibility());
    }
}
