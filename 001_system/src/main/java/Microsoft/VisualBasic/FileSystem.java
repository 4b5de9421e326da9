package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.ExceptionUtils;

import java.io.File;
import java.util.Arrays;

/**
 * The VB FileSystem module's directory listing: Dir(pathName, attributes) lists the entries of
 * the folder of pathName that match its file pattern and the attributes (through MyFileFilter)
 * and returns the first; each Dir() returns the next, and "" when there are no more.
 */
public final class FileSystem {
    /**
     * These hold the criteria of the latest Dir(pathName, attributes) call. They are set before
     * MyFileFilter is constructed and listFiles runs.
     */
    static String _pattern;
    static int _fileAttrs;
    private static String[] _dirEntries;
    private static int _dirIndex;

    private FileSystem() {
    }

    /**
     * The listing state is static and shared, so calls are synchronized and only one listing is
     * active at a time.
     */
    public static synchronized String Dir(String pathName, int attributes) {
        File path = new File(pathName == null ? "" : pathName);
        File folder;
        // An empty or null path lists every entry of the working directory. So does an existing
        // directory named with a trailing separator.
        if (pathName == null || pathName.length() == 0
                || (path.isDirectory() && (pathName.endsWith(File.separator) || pathName.endsWith("/")))) {
            folder = pathName == null || pathName.length() == 0 ? new File(".") : path;
            _pattern = "*";
        } else {
            // Otherwise the last name part is the pattern. A bare name with no parent searches the
            // working directory.
            folder = path.getParentFile() == null ? new File(".") : path.getParentFile();
            _pattern = path.getName();
        }
        _fileAttrs = attributes;
        File[] found = folder.listFiles(new MyFileFilter());
        // listFiles gives null when the folder cannot be listed. That becomes an empty listing, so
        // Dir returns "".
        _dirEntries = new String[found == null ? 0 : found.length];
        for (int i = 0; i < _dirEntries.length; i++) {
            _dirEntries[i] = found[i].getName();
        }
        // Entries come back in sorted name order, not directory order.
        Arrays.sort(_dirEntries);
        _dirIndex = 0;
        return Dir();
    }

    public static synchronized String Dir() {
        // Calling Dir() before any Dir(pathName, attributes) raises VB error 5.
        if (_dirEntries == null) {
            throw (RuntimeException) ExceptionUtils.VbMakeException(5);
        }
        return _dirIndex < _dirEntries.length ? _dirEntries[_dirIndex++] : "";
    }
}
