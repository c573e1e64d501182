/*
 * Wraps a map of header names to values as given, without copying it.
 */
package unnamed;

import java.util.Map;

final class Headers {
    final Map<String, String> entries;

    Headers(final Map<String, String> entries) {
        super();
        this.entries = entries;
    }
}
