/*
 * Posts runners to one Handler, so they run in order on that handler's looper thread.
 */
package unnamed;

import android.os.Handler;

final class Dispatcher {
    final Handler handler;

    Dispatcher(final Handler handler) {
        super();
        this.handler = handler;
    }

    final void dispatch(final Runner runner) {
        handler.post(runner);
    }
}
