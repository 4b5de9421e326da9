package system;

/**
 * An absolute URI (RFC 3986), parsed by java.net.URI.
 */
public class Uri extends Object {
    private final java.net.URI _uri;

    public Uri(String uriString) {
        if (uriString == null) {
            throw new ArgumentNullException("uriString");
        }
        try {
            // Surrounding whitespace is trimmed before parsing.
            _uri = new java.net.URI(uriString.trim());
        } catch (java.net.URISyntaxException e) {
            throw new UriFormatException("Invalid URI: " + e.getReason());
        }
        // Relative references parse but are refused, because a scheme is required.
        if (!_uri.isAbsolute()) {
            throw new UriFormatException("Invalid URI: The format of the URI could not be determined.");
        }
    }

    public String toString() {
        return _uri.toString();
    }
}
