/*
 * Loads a temporary M3U file into a PlaylistBundle through code -1, then rewrites the file and
 * checks that reloads stay pending until Fixtures.idle() runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class PlaylistsTest {
    @Test
    public void anUnlistedOpcodeReloadsTheItemsPlaylistAndALaterReloadIsPostedOnce() throws Exception {
        final File file = File.createTempFile("list", ".m3u");
        Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:-1,One\nhttp://one\n");
        final Uri uri = Uri.fromFile(file);
        final PlaylistBundle bundle = new PlaylistBundle(uri);
        final PlaylistTracker tracker = new PlaylistTracker();
        tracker.state.bundles.put(uri, bundle);
        final Job job = new Job();
        job.holder = new ValueHolder();
        job.holder.value = tracker;
        final Item item = new Item();
        item.playlistUri = uri;
        // Code -1 reaches the tracker through job.holder.value and loads the bundle registered
        // under item.playlistUri, keeping the file text verbatim.
        new DispatchTask(-1, job, item).run();
        assertEquals("#EXTM3U\n#EXTINF:-1,One\nhttp://one\n", bundle.text);

        Files.writeString(file.toPath(), "#EXTM3U\n");
        bundle.reload(false);
        // Two reloads in a row leave a single pending flag set; the new text is read only after
        // idling clears it.
        bundle.reload(false);
        assertTrue(bundle.loadPending);
        Fixtures.idle();
        assertFalse(bundle.loadPending);
        assertEquals("#EXTM3U\n", bundle.text);
    }
}
