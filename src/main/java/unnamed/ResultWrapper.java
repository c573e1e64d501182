package unnamed;

/** Where a task reports: the manager's listener. */
final class ResultWrapper {
    final Callbacks client;
    final RequestConfig config;

    ResultWrapper(final Callbacks client, final RequestConfig config) {
        super();
        this.client = client;
        this.config = config;
    }
}
