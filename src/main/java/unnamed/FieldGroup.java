/*
 * Carries a single mutable Handler reference for posting work.
 */
package unnamed;

import android.os.Handler;

final class FieldGroup {
    Handler handler;
}
