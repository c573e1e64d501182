/*
 * Timeout in milliseconds for a download's connect and read steps.
 */
package unnamed;

final class RequestConfig {
    final int timeoutMs;

    RequestConfig(final int timeoutMs) {
        super();
        this.timeoutMs = timeoutMs;
    }
}
