/*
 * Outcomes of an enqueue: no error, or nothing was enqueued.
 */
package unnamed;

enum ErrorType {
    NONE,
    NOTHING_ENQUEUED
}
