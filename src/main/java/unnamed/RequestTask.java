/*
 * Opens the request's URL with the config's timeout for both connecting and reading, sets each
 * header, and streams the body into the request's file; the request goes to result's client only
 * after a full copy.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;

/** Downloads a request's URL into its file and reports the finished request. */
final class RequestTask implements Runnable {
    final FetchRequest request;
    final RequestConfig config;
    ResultWrapper result;

    RequestTask(final FetchRequest request, final RequestConfig config) {
        super();
        this.request = request;
        this.config = config;
    }

    /**
     * Must be called before run, since run reports through result.
     */
    final void attach(final ResultWrapper result) {
        this.result = result;
    }

    public final void run() {
        try {
            final URLConnection connection = new URL(request.url).openConnection();
            connection.setConnectTimeout(config.timeoutMs);
            connection.setReadTimeout(config.timeoutMs);
            for (final Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (InputStream in = connection.getInputStream()) {
                // REPLACE_EXISTING overwrites a file already at that path instead of failing.
                Files.copy(in, Paths.get(request.file), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        catch (IOException ex) {
            // The failure is rethrown unchecked, so the client is never called for a download that
            // failed.
            throw new UncheckedIOException(ex);
        }
        result.client.call(request);
    }
}
