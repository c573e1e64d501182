/*
 * Single-method callback that is handed an Intent to act on.
 */
package unnamed;

import android.content.Intent;

interface Receiver {
    void handleIntent(Intent intent);
}
