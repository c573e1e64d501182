package unnamed;

/** Publishes a holder's state on the dispatcher's thread. */
final class Runner implements Runnable {
    final Holder holder;
    final Object state;
    final int kind;

    Runner(final Holder holder, final Object state, final int kind) {
        super();
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    public final void run() {
        holder.published = state;
    }
}
