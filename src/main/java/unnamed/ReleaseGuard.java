package unnamed;

import java.util.concurrent.Semaphore;

/** Released once a job has run, so that a waiter can go on. */
final class ReleaseGuard extends Semaphore {
    ReleaseGuard() {
        super(0);
    }
}
