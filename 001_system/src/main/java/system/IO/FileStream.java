package system.IO;

import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrUInt8Array;
import system.ObjectDisposedException;

/**
 * A stream over a file, opened as FileMode and FileAccess say.
 */
public class FileStream extends Stream {
    private java.io.RandomAccessFile _file;
    private String _name;
    private boolean _canRead;
    private boolean _canWrite;
    private long _appendStart;

    public FileStream(String path, int mode) {
        // Append defaults to write-only access, because this class rejects Append without write
        // access; every other mode defaults to ReadWrite.
        this(path, mode, mode == FileMode.Append ? FileAccess.Write : FileAccess.ReadWrite);
    }

    public FileStream(String path, int mode, int access) {
        super();
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (path.length() == 0) {
            throw new ArgumentException("Empty path name is not legal.");
        }
        // Only 1, 2 or 3 pass; the two bits are then read separately into _canRead and _canWrite.
        if (access < FileAccess.Read || access > FileAccess.ReadWrite) {
            throw new ArgumentOutOfRangeException("access");
        }
        java.io.File f = new java.io.File(path);
        _name = f.getAbsolutePath();
        _canRead = (access & FileAccess.Read) != 0;
        _canWrite = (access & FileAccess.Write) != 0;
        boolean exists = f.exists();
        switch (mode) {
            case FileMode.CreateNew:
                if (exists) {
                    throw new IOException("The file '" + _name + "' already exists.");
                }
                break;
            case FileMode.Open:
            case FileMode.Truncate:
                if (!exists) {
                    throw new FileNotFoundException("Could not find file '" + _name + "'.");
                }
                break;
            case FileMode.Create:
            case FileMode.OpenOrCreate:
            case FileMode.Append:
                break;
            default:
                throw new ArgumentOutOfRangeException("mode");
        }
        // Read-only access may only open a file, never create, truncate or append, e.g. (Append,
        // Read) fails here.
        if (!_canWrite && mode != FileMode.Open && mode != FileMode.OpenOrCreate) {
            throw new ArgumentException("Combining FileMode and FileAccess is invalid.");
        }
        java.io.File parent = f.getAbsoluteFile().getParentFile();
        // A missing parent folder gives DirectoryNotFoundException, not the FileNotFoundException
        // given for a missing file.
        if (parent != null && !parent.isDirectory()) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + _name + "'.");
        }
        try {
            // Mode "r" cannot create a file, so a read-only OpenOrCreate on a missing file fails
            // here.
            if (!_canWrite && !exists) {
                throw new FileNotFoundException("Could not find file '" + _name + "'.");
            }
            // In "rw" mode RandomAccessFile creates the file when it does not exist, which covers
            // Create, OpenOrCreate and Append.
            _file = new java.io.RandomAccessFile(f, _canWrite ? "rw" : "r");
            if (mode == FileMode.Create || mode == FileMode.Truncate) {
                _file.setLength(0);
            }
            // Existing content before _appendStart is protected: Seek refuses any target below it,
            // e.g. a file of 100 bytes can only be positioned at 100 or later.
            if (mode == FileMode.Append) {
                _appendStart = _file.length();
                _file.seek(_appendStart);
            }
        } catch (java.io.FileNotFoundException e) {
            throw new system.UnauthorizedAccessException("Access to the path '" + _name + "' is denied.");
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public FileStream(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Every member that touches the file goes through here, so any use after Close throws
     * ObjectDisposedException.
     */
    private java.io.RandomAccessFile file() {
        if (_file == null) {
            throw new ObjectDisposedException(null, "Cannot access a closed file.");
        }
        return _file;
    }

    public String get_Name() {
        return _name;
    }

    public boolean get_CanRead() {
        return _file != null && _canRead;
    }

    public boolean get_CanWrite() {
        return _file != null && _canWrite;
    }

    public boolean get_CanSeek() {
        return _file != null;
    }

    public long get_Length() {
        try {
            return file().length();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public long get_Position() {
        try {
            return file().getFilePointer();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void set_Position(long value) {
        // A negative position is refused here with ArgumentOutOfRangeException rather than the
        // IOException Seek would give.
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value");
        }
        Seek(value, SeekOrigin.Begin);
    }

    public long Seek(long offset, int origin) {
        try {
            long base;
            switch (origin) {
                case SeekOrigin.Begin: base = 0; break;
                case SeekOrigin.Current: base = file().getFilePointer(); break;
                case SeekOrigin.End: base = file().length(); break;
                default: throw new ArgumentException("Invalid seek origin.");
            }
            long target = base + offset;
            // Outside Append mode _appendStart is 0, so this only rejects negative targets.
            if (target < _appendStart) {
                throw new IOException("An attempt was made to move the position before the beginning of the stream.");
            }
            file().seek(target);
            return target;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void SetLength(long value) {
        if (!get_CanWrite()) {
            throw notSupported("writing");
        }
        try {
            file().setLength(value);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public int Read(ClrUInt8Array buffer, int offset, int count) {
        checkRange(buffer, offset, count);
        if (!get_CanRead()) {
            throw notSupported("reading");
        }
        try {
            int n = file().read(buffer.getArray(), offset, count);
            // RandomAccessFile returns -1 at the end of the file; this stream reports 0 there
            // instead.
            return n < 0 ? 0 : n;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void Write(ClrUInt8Array buffer, int offset, int count) {
        checkRange(buffer, offset, count);
        if (!get_CanWrite()) {
            throw notSupported("writing");
        }
        try {
            file().write(buffer.getArray(), offset, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Only checks the stream is open; RandomAccessFile writes go straight to the file with no
     * buffer to flush.
     */
    public void Flush() {
        file();
    }

    public void Close() {
        if (_file != null) {
            try {
                _file.close();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            } finally {
                // Cleared even when close fails, so the stream counts as closed and a second Close
                // does nothing.
                _file = null;
            }
        }
    }
}
