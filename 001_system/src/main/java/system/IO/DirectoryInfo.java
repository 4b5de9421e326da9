package system.IO;

import java.io.File;

/**
 * A directory on disk.
 */
public class DirectoryInfo extends FileSystemInfo {
    public DirectoryInfo(String path) {
        super(path);
    }

    /** The files directly in the directory. */
    public FileInfo[] GetFiles() {
        // listFiles gives null when the path is not a readable folder. Java gives no guarantee
        // about the order of the entries.
        File[] files = _file.listFiles(File::isFile);
        if (files == null) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + get_FullName() + "'.");
        }
        FileInfo[] result = new FileInfo[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new FileInfo(files[i].getPath());
        }
        return result;
    }
}
