package system.IO;

/**
 * A file on disk.
 */
public class FileInfo extends FileSystemInfo {
    public FileInfo(String fileName) {
        super(fileName);
    }

    /** The file's size in bytes. */
    public long get_Length() {
        // Checked first because java.io.File.length gives 0 for a missing file or a directory, not
        // an error.
        if (!_file.isFile()) {
            throw new FileNotFoundException("Could not find file '" + get_FullName() + "'.");
        }
        return _file.length();
    }
}
