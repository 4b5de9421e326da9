package system.Runtime.Serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import system.Runtime.Serialization.Formatters.Binary.GHBinaryFormatter;

/**
 * The Java object stream a GHBinaryFormatter reads from; classes are resolved with the thread's
 * context class loader first.
 */
public class GHObjectInputStream extends ObjectInputStream {
    private final GHBinaryFormatter _formatter;

    public GHObjectInputStream(InputStream in, GHBinaryFormatter formatter) throws IOException {
        super(in);
        _formatter = formatter;
    }

    public GHBinaryFormatter get_Formatter() {
        return _formatter;
    }

    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        // The context class loader is tried first, so classes that only the application's loader
        // can see still resolve. Default resolution is the fallback.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null) {
            try {
                // Passing false loads the class without running its static initialisers.
                return Class.forName(desc.getName(), false, loader);
            } catch (ClassNotFoundException e) {
                // falls back to the default resolution
            }
        }
        return super.resolveClass(desc);
    }
}
