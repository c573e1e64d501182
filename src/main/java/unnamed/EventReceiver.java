/*
 * Single-method callback that is handed a ReceivedEvent.
 */
package unnamed;

interface EventReceiver {
    void receive(ReceivedEvent event);
}
