package unnamed;

import java.util.ArrayDeque;

final class MessageService {
    /** The messages in the order they came. */
    static final class Queue extends ArrayDeque<QueuedMessage> {
        final void enqueue(final QueuedMessage message) {
            add(message);
        }
    }

    final Queue queue = new Queue();
}
