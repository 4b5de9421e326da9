package system.Net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP GET of a URI; GetResponse sends it and returns the server's response.
 */
public class HttpWebRequest extends WebRequest {
    private final String _uri;

    HttpWebRequest(String uri) {
        _uri = uri;
    }

    public WebResponse GetResponse() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(_uri).openConnection();
            // getResponseCode sends the request; a status of 400 or more closes the connection and
            // throws, as "(404)".
            int status = connection.getResponseCode();
            if (status >= 400) {
                connection.disconnect();
                throw new system.IO.IOException("The remote server returned an error: (" + status + ").");
            }
            return new WebResponse(connection);
        } catch (IOException e) {
            // Java I/O failures, including a malformed URL, are rethrown as system.IO.IOException.
            throw new system.IO.IOException(e.getMessage(), e);
        }
    }
}
