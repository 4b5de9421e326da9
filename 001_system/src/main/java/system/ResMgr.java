package system;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The runtime's message table: the text of the exception messages by their resource key. A key
 * the table lacks gives the key itself, so a message is never lost.
 */
public final class ResMgr {
    private static ResourceBundle _bundle;
    private static boolean _loaded;

    private ResMgr() {
    }

    private static synchronized ResourceBundle bundle() {
        if (!_loaded) {
            // Set before the lookup so a missing bundle is searched for only once; every key then
            // comes back unchanged.
            _loaded = true;
            try {
                // Root locale, so the same table is used whatever the default locale is.
                _bundle = ResourceBundle.getBundle("resources.Mscorlib", java.util.Locale.ROOT, ResMgr.class.getClassLoader());
            } catch (MissingResourceException e) {
                _bundle = null;
            }
        }
        return _bundle;
    }

    public static String GetResourceString(String key) {
        ResourceBundle b = bundle();
        if (b != null && key != null) {
            try {
                return b.getString(key);
            } catch (MissingResourceException e) {
                // falls through to the key
            }
        }
        // A null key gives null.
        return key;
    }
}
