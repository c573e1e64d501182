/*
 * Empty class with no fields; PlayerSession's constructor takes one.
 */
package unnamed;

final class SourceFormat {
}
