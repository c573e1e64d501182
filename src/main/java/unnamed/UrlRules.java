package unnamed;

final class UrlRules {
    // Anything but http(s), such as a file URL.
    static boolean isAlternate(final String url) {
        return !url.startsWith("http://") && !url.startsWith("https://");
    }
}
