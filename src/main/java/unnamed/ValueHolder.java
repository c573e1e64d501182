/*
 * Keeps one untyped value that code in the package may set and read.
 */
package unnamed;

final class ValueHolder {
    Object value;
}
