package system.IO;

import java.io.PrintStream;

/**
 * The console's text writer: characters go to a Java print stream.
 */
public class ConsoleWriter extends TextWriter {
    private final PrintStream _out;

    public ConsoleWriter(PrintStream out) {
        _out = out;
    }

    public void Write(char value) {
        _out.print(value);
    }

    public void Write(String value) {
        // A null value writes nothing, where print would write "null".
        if (value != null) {
            _out.print(value);
        }
    }

    public void Flush() {
        _out.flush();
    }
}
