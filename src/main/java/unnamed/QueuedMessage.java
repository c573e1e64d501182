/*
 * A message with no fields of its own, held in MessageService's queue.
 */
package unnamed;

final class QueuedMessage {
}
