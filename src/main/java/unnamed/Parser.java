/*
 * Builds a category Item from JSON, where the name is required and the playlist is read leniently,
 * and keeps a shared main-thread Handler.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads categories. */
final class Parser {
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static Item fromJson(final JSONObject json) throws JSONException {
        final Item item = new Item();
        // getString throws JSONException when name is missing, so the call fails for a nameless
        // category.
        item.name = json.getString("name");
        item.playlistUri = Uri.parse(json.optString("playlist"));
        return item;
    }
}
