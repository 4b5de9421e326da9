package Microsoft.VisualBasic;

import clr.compiler.ITypeable;

import system.IO.FileAccess;
import system.IO.FileMode;
import system.IO.FileStream;

/**
 * A file opened with the VB FileOpen statement: the file stream, opened for the VB open mode
 * (Input 1, Output 2, Random 4, Append 8, Binary 32) and access (Read 1, Write 2, ReadWrite 3).
 * Positions are 1-based, as VB's Seek reports them.
 */
public abstract class BaseVBFile {
    protected FileStream _fileStream;
    protected String _fileName;
    protected int _mode;
    protected int _recordLength;

    protected BaseVBFile(ITypeable tp) {
    }

    protected BaseVBFile(String fileName, int mode, int access, int recordLength) {
        _fileName = fileName;
        _mode = mode;
        _recordLength = recordLength;
        int fileMode;
        // Input (1) opens an existing file only, Output (2) creates or truncates, and Append (8)
        // adds at the end. Random, Binary and any other mode open the file or create it.
        switch (mode) {
            case 1: fileMode = FileMode.Open; break;
            case 2: fileMode = FileMode.Create; break;
            case 8: fileMode = FileMode.Append; break;
            default: fileMode = FileMode.OpenOrCreate; break;
        }
        // An access of -1 means none was given, so it follows the mode: Input reads, Output and
        // Append write, and the rest read and write.
        if (access == -1) {
            access = mode == 1 ? FileAccess.Read : mode == 2 || mode == 8 ? FileAccess.Write : FileAccess.ReadWrite;
        }
        _fileStream = new FileStream(fileName, fileMode, access);
    }

    public void closeFile() {
        if (_fileStream != null) {
            _fileStream.Close();
            // Clearing the stream makes a second closeFile do nothing.
            _fileStream = null;
        }
    }

    /** The 1-based position of the next read or write. */
    public long getPosition() {
        // A stream at offset 0 reports position 1.
        return _fileStream.get_Position() + 1L;
    }

    public abstract boolean canRead();

    public abstract long seek();
}
