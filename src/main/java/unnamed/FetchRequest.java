package unnamed;

/** A download that was handed to the RequestManager, under its namespace and id. */
final class FetchRequest extends Builder {
    String namespace;
    int id;

    FetchRequest(final String url, final String file) {
        super(url, file);
    }
}
