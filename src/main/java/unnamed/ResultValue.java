/*
 * Interface for a value that hands back one Object through get.
 */
package unnamed;

interface ResultValue {
    Object get();
}
