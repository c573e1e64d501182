/*
 * Runnable that adds one to the holder's ended counter through incrementAndGet each time it runs.
 */
package unnamed;

final class ScheduledCallback implements Runnable {
    final CallbackHolder holder;
    final int kind;

    ScheduledCallback(final CallbackHolder holder, final int kind) {
        super();
        this.holder = holder;
        this.kind = kind;
    }

    public final void run() {
        holder.ended.incrementAndGet();
    }
}
