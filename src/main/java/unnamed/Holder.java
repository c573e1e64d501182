package unnamed;

/** A state that is changed anywhere and published on the dispatcher's thread. */
final class Holder {
    Object state;
    Dispatcher dispatcher;
    volatile Object published;
}
