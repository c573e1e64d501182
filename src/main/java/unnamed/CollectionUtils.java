/*
 * Returns a list's first element, or null when the list is empty.
 */
package unnamed;

import java.util.List;

final class CollectionUtils {
    static <T> T firstItem(final List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
