package unnamed;

/** Kind 1 calls back with the wrapper's first value, kind 0 with its second. */
final class ResultDispatcher implements Runnable {
    final Callbacks callbacks;
    final Wrapper wrapper;
    final int kind;

    ResultDispatcher(final Callbacks callbacks, final Wrapper wrapper, final int kind) {
        super();
        this.callbacks = callbacks;
        this.wrapper = wrapper;
        this.kind = kind;
    }

    public final void run() {
        callbacks.call(kind == 1 ? wrapper.first : wrapper.second);
    }
}
