/*
 * Size of a collection, or the caller's default for other iterables, which are not walked.
 */
package unnamed;

import java.util.Collection;

final class Lists {
    static int sizeOrDefault(final Iterable<?> iterable, final int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>)iterable).size() : defaultSize;
    }
}
