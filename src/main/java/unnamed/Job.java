/*
 * Carries one mutable reference to a ValueHolder.
 */
package unnamed;

final class Job {
    ValueHolder holder;
}
