package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A download of url into file, with how it is made. */
class Builder {
    final String url;
    final String file;
    long identifier;
    final Map<String, String> headers = new HashMap<String, String>();
    Object interceptor;
    Object policy;
    String body;
    String tag;
    boolean autoStart;
    Headers metadata = new Headers(new HashMap<String, String>());
    int maxAttempts;

    Builder(final String url, final String file) {
        super();
        this.url = url;
        this.file = file;
    }
}
