/*
 * Future completed once, with a value through set or an exception through setException; later
 * completions are ignored.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

final class TaskResult extends CompletableFuture<Object> {
    final void set(final Object value) {
        complete(value);
    }

    final void setException(final Exception exception) {
        completeExceptionally(exception);
    }
}
