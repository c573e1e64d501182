package unnamed;

/** A callback that keeps the value it was called with; kind tells its callers apart. */
final class Callbacks {
    final int kind;
    volatile Object value;

    Callbacks(final int kind) {
        super();
        this.kind = kind;
    }

    final void call(final Object value) {
        this.value = value;
    }

    static void illegalArgument(final String message) {
        throw new IllegalArgumentException(message);
    }

    static void illegalState(final String message) {
        throw new IllegalStateException(message);
    }
}
