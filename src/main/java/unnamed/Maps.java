/*
 * Returns a new mutable HashMap holding the same entries as the given map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class Maps {
    static <K, V> Map<K, V> copyOf(final Map<K, V> map) {
        return new HashMap<K, V>(map);
    }
}
