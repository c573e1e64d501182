package unnamed;

import android.net.Uri;

import java.util.HashMap;

/** The playlists that are loaded, each under its URI. */
final class PlaylistTracker {
    static final class State {
        final HashMap<Uri, PlaylistBundle> bundles = new HashMap<Uri, PlaylistBundle>();
    }

    final State state = new State();
}
