package unnamed;

import android.net.Uri;

/** A category and the URL of its playlist. */
final class Item {
    String name;
    Uri playlistUri;
}
