package unnamed;

/** A result that is provided once and handed to its callback. */
final class DeferredResult {
    static final Object UNSET = new Object();
    Object value = UNSET;
    ResultCallback callback;
}
