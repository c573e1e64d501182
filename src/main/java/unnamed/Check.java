/*
 * Throws an IllegalStateException without a message whenever a condition is false.
 */
package unnamed;

final class Check {
    static void isTrue(final boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
