/*
 * Reads two colours from resources once, at construction, and pairs them with a request config
 * whose timeout is 30000 ms.
 */
package unnamed;

import android.content.Context;

import com.crexify.tv.R;

/** The app's display and download settings. */
public final class AppSettings {
    final int primaryValue;
    final int secondaryValue;
    final RequestConfig requestConfig = new RequestConfig(30000);

    public AppSettings(final Context context) {
        super();
        primaryValue = context.getColor(R.color.item_background);
        secondaryValue = context.getColor(R.color.item_text);
    }
}
