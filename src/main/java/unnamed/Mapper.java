/*
 * Maps one untyped value to another.
 */
package unnamed;

interface Mapper {
    Object apply(Object value);
}
