package system.Net;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The response to a WebRequest; Close releases the connection.
 */
public class WebResponse extends system.Object {
    private final HttpURLConnection _connection;

    WebResponse(HttpURLConnection connection) {
        _connection = connection;
    }

    public void Close() {
        try {
            // Failing to get or close the body is ignored; disconnect still runs.
            _connection.getInputStream().close();
        } catch (IOException e) {
            // the body was already gone; the connection is released below either way
        }
        _connection.disconnect();
    }
}
