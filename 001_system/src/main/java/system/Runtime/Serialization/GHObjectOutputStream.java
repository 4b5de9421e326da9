package system.Runtime.Serialization;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import system.Runtime.Serialization.Formatters.Binary.GHBinaryFormatter;

/**
 * The Java object stream a GHBinaryFormatter writes to.
 */
public class GHObjectOutputStream extends ObjectOutputStream {
    private final GHBinaryFormatter _formatter;

    /**
     * The formatter is kept so that code holding this stream can reach it through get_Formatter.
     */
    public GHObjectOutputStream(OutputStream out, GHBinaryFormatter formatter) throws IOException {
        super(out);
        _formatter = formatter;
    }

    public GHBinaryFormatter get_Formatter() {
        return _formatter;
    }
}
