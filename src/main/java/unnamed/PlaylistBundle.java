package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One playlist and its text, read from a file or http URI. */
final class PlaylistBundle {
    final Uri uri;
    boolean loadPending;
    String text;

    PlaylistBundle(final Uri uri) {
        super();
        this.uri = uri;
    }

    final void loadNow(final Uri uri) {
        try (InputStream in = new URL(uri.toString()).openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    // A later load is posted to the main thread once, however often it is asked for.
    final void reload(final boolean now) {
        if (now) {
            loadNow(uri);
        }
        else if (!loadPending) {
            loadPending = true;
            Parser.mainHandler.post(new DispatchTask(18, this, uri));
        }
    }
}
