package system.Net;

/**
 * A request to a URI; Create makes the request for http and https URIs.
 */
public abstract class WebRequest extends system.Object {
    public static WebRequest Create(String requestUriString) {
        if (requestUriString == null) {
            throw new system.ArgumentNullException("requestUriString");
        }
        String lower = requestUriString.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return new HttpWebRequest(requestUriString);
        }
        throw new system.NotSupportedException("The URI prefix is not recognized.");
    }

    public abstract WebResponse GetResponse();
}
