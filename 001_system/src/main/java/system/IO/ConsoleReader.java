package system.IO;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The console's text reader: characters come from a Java input stream in the platform charset.
 */
public class ConsoleReader extends TextReader {
    private final BufferedReader _in;

    public ConsoleReader(InputStream in) {
        _in = new BufferedReader(new InputStreamReader(in));
    }

    public int Peek() {
        try {
            // The one-char mark allows reset after reading one char, so Peek does not consume. It
            // returns -1 at the end.
            _in.mark(1);
            int c = _in.read();
            _in.reset();
            return c;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public int Read() {
        try {
            return _in.read();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public String ReadLine() {
        try {
            // The line comes back without its terminator, or null at the end of input.
            return _in.readLine();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
