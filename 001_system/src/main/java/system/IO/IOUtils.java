package system.IO;

/**
 * The Java file of a path as this runtime resolves it.
 */
public final class IOUtils {
    private IOUtils() {
    }

    /**
     * The file at fileName; a relative name is taken from the runtime's current directory when
     * fromCurrentDirectory is true, else from the Java working directory.
     */
    public static java.io.File getJavaFile(String fileName, boolean fromCurrentDirectory) {
        if (fileName == null) {
            throw new system.ArgumentNullException("path");
        }
        java.io.File f = new java.io.File(fileName);
        if (f.isAbsolute() || !fromCurrentDirectory) {
            return f;
        }
        return new java.io.File(Directory.GetCurrentDirectory(), fileName);
    }
}
