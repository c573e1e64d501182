/*
 * A Runnable that, when run, reports NOTHING_ENQUEUED to its callbacks, which keep it as their
 * value.
 */
package unnamed;

final class EmptyResultDispatcher implements Runnable {
    final Callbacks callbacks;

    EmptyResultDispatcher(final Callbacks callbacks) {
        super();
        this.callbacks = callbacks;
    }

    public final void run() {
        callbacks.call(ErrorType.NOTHING_ENQUEUED);
    }
}
