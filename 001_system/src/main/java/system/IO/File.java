package system.IO;

import system.DateTime;

/**
 * Static operations on single files.
 */
public final class File {
    /**
     * The milliseconds from 1601-01-01 to 1970-01-01 UTC, that is, 11644473600 seconds.
     */
    private static final long EPOCH_AS_FILE_TIME_MILLIS = 11644473600000L;
    private static final int READ_ONLY = 1;

    private File() {
    }

    public static boolean Exists(String path) {
        if (path == null || path.trim().length() == 0) {
            return false;
        }
        return Directory.resolve(path).isFile();
    }

    /** Deletes the file; a file that does not exist is no error. */
    public static void Delete(String path) {
        java.io.File f = Directory.resolve(path);
        java.io.File parent = f.getAbsoluteFile().getParentFile();
        // Only a missing parent folder is an error; a missing file in an existing folder is not.
        if (parent != null && !parent.isDirectory()) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + f.getPath() + "'.");
        }
        if (f.isDirectory()) {
            // A directory path is refused rather than deleted.
            throw new system.UnauthorizedAccessException("Access to the path '" + f.getPath() + "' is denied.");
        }
        if (f.exists() && !f.delete()) {
            throw new IOException("Could not delete '" + f.getPath() + "'.");
        }
    }

    public static void Copy(String sourceFileName, String destFileName) {
        Copy(sourceFileName, destFileName, false);
    }

    public static void Copy(String sourceFileName, String destFileName, boolean overwrite) {
        java.io.File from = Directory.resolve(sourceFileName);
        java.io.File to = Directory.resolve(destFileName);
        if (!from.isFile()) {
            throw new FileNotFoundException("Could not find file '" + from.getPath() + "'.");
        }
        // The existence check runs first so this message is used. Files.copy without
        // REPLACE_EXISTING would also refuse.
        if (to.exists() && !overwrite) {
            throw new IOException("The file '" + to.getPath() + "' already exists.");
        }
        try {
            if (overwrite) {
                java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } else {
                java.nio.file.Files.copy(from.toPath(), to.toPath());
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public static void Move(String sourceFileName, String destFileName) {
        java.io.File from = Directory.resolve(sourceFileName);
        java.io.File to = Directory.resolve(destFileName);
        if (!from.isFile()) {
            throw new FileNotFoundException("Could not find file '" + from.getPath() + "'.");
        }
        if (to.exists()) {
            throw new IOException("Cannot create a file when that file already exists.");
        }
        try {
            java.nio.file.Files.move(from.toPath(), to.toPath());
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public static FileStream Open(String path, int mode) {
        return new FileStream(path, mode);
    }

    public static FileStream Open(String path, int mode, int access) {
        return new FileStream(path, mode, access);
    }

    public static FileStream OpenRead(String path) {
        return new FileStream(path, FileMode.Open, FileAccess.Read);
    }

    /** The local time of the last write; 1601-01-01 (file time 0) for a missing file. */
    public static DateTime GetLastWriteTime(String path) {
        java.io.File f = Directory.resolve(path);
        // A missing file maps to file time 0.
        long millis = f.exists() ? f.lastModified() : -EPOCH_AS_FILE_TIME_MILLIS;
        // File time counts 100-ns ticks since 1601, hence milliseconds times 10000. For example,
        // lastModified 0 gives 116444736000000000.
        return DateTime.FromFileTime((millis + EPOCH_AS_FILE_TIME_MILLIS) * 10000L);
    }

    /** Applies the FileAttributes flags; of them, a Java file keeps only ReadOnly. */
    public static void SetAttributes(String path, int fileAttributes) {
        java.io.File f = Directory.resolve(path);
        if (!f.exists()) {
            throw new FileNotFoundException("Could not find file '" + f.getPath() + "'.");
        }
        // Setting the file writable clears ReadOnly; every other flag is dropped.
        f.setWritable((fileAttributes & READ_ONLY) == 0);
    }
}
