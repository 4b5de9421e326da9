package system.IO;

import system.ArgumentException;
import system.ArgumentNullException;

/**
 * Static operations on folders. The current directory is the process's own, kept here because a
 * Java process cannot change its working folder.
 */
public final class Directory {
    /**
     * Read once when the class loads. Afterwards only SetCurrentDirectory changes it.
     */
    private static String _current = new java.io.File(System.getProperty("user.dir")).getAbsolutePath();

    private Directory() {
    }

    static java.io.File resolve(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        // A path that is only white space is rejected like an empty one.
        if (path.trim().length() == 0) {
            throw new ArgumentException("Path is empty.");
        }
        java.io.File f = new java.io.File(path);
        // Relative paths resolve against the stored current directory, not the JVM's working
        // folder.
        return f.isAbsolute() ? f : new java.io.File(GetCurrentDirectory(), path);
    }

    public static synchronized String GetCurrentDirectory() {
        return _current;
    }

    public static synchronized void SetCurrentDirectory(String path) {
        java.io.File f = resolve(path);
        if (!f.isDirectory()) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + f.getPath() + "'.");
        }
        // normalize removes "." and ".." segments without resolving symbolic links.
        _current = f.toPath().normalize().toString();
    }

    public static boolean Exists(String path) {
        // Null or blank input gives false here instead of the exceptions resolve would throw.
        if (path == null || path.trim().length() == 0) {
            return false;
        }
        return resolve(path).isDirectory();
    }

    public static void Delete(String path) {
        Delete(path, false);
    }

    public static void Delete(String path, boolean recursive) {
        java.io.File f = resolve(path);
        if (!f.isDirectory()) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + f.getPath() + "'.");
        }
        // A null listing, on an I/O error, counts as empty.
        String[] children = f.list();
        if (children != null && children.length > 0 && !recursive) {
            throw new IOException("The directory is not empty.");
        }
        deleteTree(f);
    }

    private static void deleteTree(java.io.File f) {
        java.io.File[] children = f.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                // A symbolic link to a folder is deleted as a link; its target's contents are left
                // alone.
                if (children[i].isDirectory() && !java.nio.file.Files.isSymbolicLink(children[i].toPath())) {
                    deleteTree(children[i]);
                } else if (!children[i].delete()) {
                    throw new IOException("Could not delete '" + children[i].getPath() + "'.");
                }
            }
        }
        // The folder itself can only be removed after its children.
        if (!f.delete()) {
            throw new IOException("Could not delete '" + f.getPath() + "'.");
        }
    }

    public static void Move(String sourceDirName, String destDirName) {
        java.io.File from = resolve(sourceDirName);
        java.io.File to = resolve(destDirName);
        if (!from.exists()) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + from.getPath() + "'.");
        }
        if (to.exists()) {
            // An existing destination is refused up front rather than replaced.
            throw new IOException("Cannot create '" + to.getPath() + "' because a file or directory with the same name already exists.");
        }
        try {
            java.nio.file.Files.move(from.toPath(), to.toPath());
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static String[] list(String path, boolean directories) {
        java.io.File dir = resolve(path);
        if (!dir.isDirectory()) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + dir.getPath() + "'.");
        }
        java.io.File[] children = dir.listFiles();
        java.util.ArrayList names = new java.util.ArrayList();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i].isDirectory() == directories) {
                // Names are joined to path as given, so a relative path gives relative results.
                names.add(Path.Combine(path, children[i].getName()));
            }
        }
        // Sorted by char value, so the order does not depend on the file system.
        java.util.Collections.sort(names);
        return (String[]) names.toArray(new String[names.size()]);
    }

    /** The paths of the files in path (path joined with each name). */
    public static String[] GetFiles(String path) {
        return list(path, false);
    }

    /** The paths of the sub-folders of path. */
    public static String[] GetDirectories(String path) {
        return list(path, true);
    }
}
