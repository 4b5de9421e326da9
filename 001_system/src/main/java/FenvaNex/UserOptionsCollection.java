package FenvaNex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named user options kept as strings; numbers and booleans are parsed on reading ("True"/"False"
 * for booleans, as written from boxed values).
 */
public class UserOptionsCollection extends system.Object {
    private final Map<String, String> _options = new LinkedHashMap<String, String>();

    public void SetOption(String name, String value) {
        _options.put(name, value);
    }

    public String GetString(String name) {
        String value = _options.get(name);
        if (value == null) {
            // A missing option throws; nothing here falls back to a default.
            throw new system.ArgumentException("No user option named " + name);
        }
        return value;
    }

    public int GetInt(String name) {
        // Surrounding spaces are trimmed, and a value that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(GetString(name).trim());
    }

    public boolean GetBool(String name) {
        // parseBoolean ignores case and returns false for anything but "true", so a malformed
        // value reads as false.
        return Boolean.parseBoolean(GetString(name).trim());
    }
}
