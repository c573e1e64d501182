/*
 * An event with no data of its own, passed to EventReceiver.
 */
package unnamed;

final class ReceivedEvent {
}
