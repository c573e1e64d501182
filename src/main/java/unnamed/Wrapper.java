/*
 * Immutable pair; ResultDispatcher reads first for kind 1, otherwise second.
 */
package unnamed;

/** A pair of values. */
final class Wrapper {
    final Object first;
    final Object second;

    Wrapper(final Object first, final Object second) {
        super();
        this.first = first;
        this.second = second;
    }
}
