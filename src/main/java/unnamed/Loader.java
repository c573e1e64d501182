package unnamed;

/** Where the outcome of enqueued downloads goes, and on which handler. */
final class Loader {
    FieldGroup handlerGroup;
    Callbacks failureCallback;
    Callbacks successCallback;
}
