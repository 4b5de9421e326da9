package system;

import clr.compiler.ITypeable;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Read access to one java.util.ResourceBundle of the runtime's tables (culture, number and date
 * formats), loaded on first use from the class path under the name given to the constructor.
 */
public abstract class AbstractResourceManager {
    private final String _bundleName;
    private ResourceBundle _bundle;

    protected AbstractResourceManager(String bundleName) {
        _bundleName = bundleName;
    }

    protected AbstractResourceManager(ITypeable typeable) {
        // Raw constructor (see ITypeable): no bundle name is set.
        _bundleName = null;
    }

    /**
     * Synchronized, so the table loads once. A failed load leaves _bundle null and is tried again
     * on the next call.
     */
    private synchronized ResourceBundle getBundle() {
        if (_bundle == null) {
            try {
                // Locale.ROOT asks for the base table, so the result does not depend on the
                // default locale.
                _bundle = ResourceBundle.getBundle(_bundleName, java.util.Locale.ROOT, getClass().getClassLoader());
            } catch (MissingResourceException e) {
                throw new ArgumentException("Resource table " + _bundleName + " is not available");
            }
        }
        return _bundle;
    }

    /**
     * The value under key; ArgumentException when the table has no such key.
     */
    public String GetResourceString(String key) {
        try {
            return getBundle().getString(key);
        } catch (MissingResourceException e) {
            throw new ArgumentException("Resource key not found: " + key);
        }
    }

    /**
     * The value under key split at any of the delimiter characters, or null when the key is absent.
     */
    public String[] GetResourceStringArray(String key, String delimiter) {
        String value;
        try {
            value = getBundle().getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
        // Each delimiter character counts on its own, and empty tokens are dropped: "a,,b" with
        // "," gives two values.
        StringTokenizer st = new StringTokenizer(value, delimiter);
        String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = st.nextToken();
        }
        return result;
    }

    public int getResourceInt(String key) {
        // trim allows spaces around the number; anything else fails with NumberFormatException.
        return Integer.parseInt(GetResourceString(key).trim());
    }

    public Enumeration getKeys() {
        return getBundle().getKeys();
    }
}
