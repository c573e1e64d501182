package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** Counts the ended download tasks on its executor. */
final class CallbackHolder {
    final Executor executor;
    final AtomicInteger ended = new AtomicInteger();

    CallbackHolder(final Executor executor) {
        super();
        this.executor = executor;
    }
}
