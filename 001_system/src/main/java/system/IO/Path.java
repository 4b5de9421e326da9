package system.IO;

import system.ArgumentException;
import system.ArgumentNullException;

/**
 * Operations on path strings, with this platform's separators.
 */
public final class Path {
    public static final char DirectorySeparatorChar = java.io.File.separatorChar;
    public static final char AltDirectorySeparatorChar = '/';
    public static final char PathSeparator = java.io.File.pathSeparatorChar;
    /**
     * ':' only where '\\' separates directories; elsewhere it equals '/'.
     */
    public static final char VolumeSeparatorChar = java.io.File.separatorChar == '\\' ? ':' : '/';

    private Path() {
    }

    private static boolean isSeparator(char c) {
        return c == DirectorySeparatorChar || c == AltDirectorySeparatorChar;
    }

    private static int lastSeparator(String path) {
        for (int i = path.length() - 1; i >= 0; i--) {
            char c = path.charAt(i);
            // A volume colon counts as a separator, so "C:a.txt" splits after the colon.
            if (isSeparator(c) || (c == ':' && VolumeSeparatorChar == ':')) {
                return i;
            }
        }
        return -1;
    }

    private static void checkChars(String path) {
        if (path.indexOf('\0') >= 0) {
            throw new ArgumentException("Illegal characters in path.");
        }
    }

    public static String Combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new ArgumentNullException(path1 == null ? "path1" : "path2");
        }
        checkChars(path1);
        checkChars(path2);
        if (path2.length() == 0) {
            return path1;
        }
        // A rooted second path replaces the first, e.g. Combine("a", "/b") is "/b".
        if (path1.length() == 0 || IsPathRooted(path2)) {
            return path2;
        }
        char last = path1.charAt(path1.length() - 1);
        if (isSeparator(last) || (last == ':' && VolumeSeparatorChar == ':')) {
            return path1 + path2;
        }
        // Example on '/' systems: Combine("a", "b") is "a/b", and Combine("a/", "b") is also
        // "a/b".
        return path1 + DirectorySeparatorChar + path2;
    }

    public static boolean IsPathRooted(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        checkChars(path);
        // Where ':' separates volumes, "C:x" counts as rooted even without a separator.
        return isSeparator(path.charAt(0)) || (VolumeSeparatorChar == ':' && path.length() > 1 && path.charAt(1) == ':');
    }

    /** The directory part of path; null for null or a root. */
    public static String GetDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        checkChars(path);
        if (path.length() == 0) {
            throw new ArgumentException("The path is not of a legal form.");
        }
        int i = lastSeparator(path);
        if (i < 0) {
            return "";
        }
        // For a root, the separator is kept: "/a" gives "/", "C:\\x" gives "C:\\", and "/" alone
        // gives null.
        if (i == 0 || (i == 2 && path.charAt(1) == ':' && VolumeSeparatorChar == ':')) {
            return path.length() == i + 1 ? null : path.substring(0, i + 1);
        }
        int end = i;
        // Repeated separators are trimmed, e.g. "/a//b" gives "/a".
        while (end > 0 && isSeparator(path.charAt(end - 1))) {
            end--;
        }
        return path.substring(0, end);
    }

    public static String GetFileName(String path) {
        if (path == null) {
            return null;
        }
        checkChars(path);
        // A path ending in a separator gives "", e.g. "a/b/" → "".
        return path.substring(lastSeparator(path) + 1);
    }

    public static String GetFileNameWithoutExtension(String path) {
        String name = GetFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // Only the last extension goes, e.g. "a.tar.gz" → "a.tar".
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The extension with its period, "" when there is none. */
    public static String GetExtension(String path) {
        String name = GetFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // A trailing period gives "", e.g. "a." → ""; ".bashrc" → ".bashrc".
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }

    public static String GetFullPath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (path.trim().length() == 0) {
            throw new ArgumentException("The path is not of a legal form.");
        }
        checkChars(path);
        java.io.File f = new java.io.File(path);
        if (!f.isAbsolute()) {
            // Relative paths use the runtime's current directory, not the Java working directory.
            f = new java.io.File(Directory.GetCurrentDirectory(), path);
        }
        String full = f.toPath().normalize().toString();
        // normalize drops a trailing separator; it is put back so "a/b/" stays a folder path.
        if (path.length() > 1 && isSeparator(path.charAt(path.length() - 1)) && !full.endsWith(java.io.File.separator)) {
            full += DirectorySeparatorChar;
        }
        return full;
    }

    public static String GetTempPath() {
        String tmp = System.getProperty("java.io.tmpdir");
        // The result always ends with a separator, so file names can be appended directly.
        return tmp.endsWith(java.io.File.separator) ? tmp : tmp + DirectorySeparatorChar;
    }

    /** Creates an empty file of a new name in the temporary folder and returns its path. */
    public static String GetTempFileName() {
        try {
            return java.io.File.createTempFile("tmp", ".tmp").getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
