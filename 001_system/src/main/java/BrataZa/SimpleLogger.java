package BrataZa;

import clr.System.StringStaticWrapper;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The library's diagnostic log. Messages belong to a class ("crypto", "cache", "createrequest",
 * ...); a class is written only when it is named in the system property vault.log.classes
 * (comma-separated, "*" for all). Urgent messages are always written.
 */
public class SimpleLogger extends system.Object {
    /**
     * Read once when the class loads, so later changes to vault.log.classes have no effect; an
     * unset property enables no class.
     */
    private static final SimpleLogger _log = new SimpleLogger(System.getProperty("vault.log.classes", ""));

    private final Logger _logger = Logger.getLogger("vault");
    private final Set<String> _classes = new HashSet<String>();
    private final boolean _all;

    private SimpleLogger(String classes) {
        for (String c : classes.split(",")) {
            if (!c.trim().isEmpty()) {
                // Trimmed and lower-cased so spaces around commas and letter case do not matter.
                _classes.add(c.trim().toLowerCase());
            }
        }
        _all = _classes.contains("*");
    }

    public static SimpleLogger get_Log() {
        return _log;
    }

    public boolean IsClassEnabled(String logClass) {
        // logClass must not be null; matching ignores case.
        return _all || _classes.contains(logClass.toLowerCase());
    }

    public void WriteLine(String logClass, String message) {
        if (IsClassEnabled(logClass)) {
            _logger.log(Level.INFO, "[" + logClass + "] " + message);
        }
    }

    public void WriteLine(String logClass, String format, Object[] args) {
        // Checked before formatting, so a disabled class never pays for Format.
        if (IsClassEnabled(logClass)) {
            WriteLine(logClass, StringStaticWrapper.Format(format, args));
        }
    }

    public void WriteLine(String logClass, String message, Throwable e) {
        if (IsClassEnabled(logClass)) {
            _logger.log(Level.INFO, "[" + logClass + "] " + message, e);
        }
    }

    public void WriteLine_Urgent(String format, Object[] args) {
        // Urgent messages skip the class check and are logged at WARNING.
        _logger.log(Level.WARNING, StringStaticWrapper.Format(format, args));
    }

    public void WriteLine_Urgent(Throwable e, String format, Object[] args) {
        _logger.log(Level.WARNING, StringStaticWrapper.Format(format, args), e);
    }
}
