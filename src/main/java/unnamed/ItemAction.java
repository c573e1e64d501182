package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;

/** What a click on a channel does; kind 9 plays its first link. */
final class ItemAction {
    final int kind;

    ItemAction(final int kind) {
        super();
        this.kind = kind;
    }

    final void onItem(final Context context, final Entry entry) {
        try {
            final String url = new JSONArray(entry.data).getJSONObject(0).getString("url");
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (JSONException ex) {
            // A channel without a readable link has nothing to open.
        }
    }
}
