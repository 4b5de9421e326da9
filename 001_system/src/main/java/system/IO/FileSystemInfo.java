package system.IO;

import java.io.File;

/**
 * A file or directory on disk, named by its full path.
 */
public abstract class FileSystemInfo extends system.MarshalByRefObject {
    /**
     * Made absolute once, against the Java working directory; ".." parts are kept as given.
     */
    protected final File _file;

    protected FileSystemInfo(String path) {
        if (path == null) {
            throw new system.ArgumentNullException("path");
        }
        _file = new File(path).getAbsoluteFile();
    }

    public String get_FullName() {
        return _file.getPath();
    }
}
