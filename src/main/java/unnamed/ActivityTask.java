/*
 * Runs a payload against a host activity when posted to a thread or an executor.
 */
package unnamed;

final class ActivityTask implements Runnable {
    final TaskPayload payload;
    final HostActivity activity;

    ActivityTask(final TaskPayload payload, final HostActivity activity) {
        super();
        this.payload = payload;
        this.activity = activity;
    }

    public final void run() {
        payload.run(activity);
    }
}
