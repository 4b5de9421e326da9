package system.IO;

import java.io.InputStream;

import system.ClrUInt8Array;

/**
 * The console's standard input as a read-only, unseekable stream.
 */
public class ConsoleReadStream extends Stream {
    private final InputStream _in;

    public ConsoleReadStream(InputStream in) {
        _in = in;
    }

    public boolean get_CanRead() { return true; }
    public boolean get_CanWrite() { return false; }
    public boolean get_CanSeek() { return false; }
    public long get_Length() { throw notSupported("seeking"); }
    public long get_Position() { throw notSupported("seeking"); }
    public void set_Position(long value) { throw notSupported("seeking"); }
    public long Seek(long offset, int origin) { throw notSupported("seeking"); }
    public void SetLength(long value) { throw notSupported("seeking"); }

    public int Read(ClrUInt8Array buffer, int offset, int count) {
        checkRange(buffer, offset, count);
        try {
            // Blocks until at least one byte is available when count is above 0.
            int n = _in.read(buffer.getArray(), offset, count);
            // Java's -1 at the end of input becomes 0, the end signal that BinaryReader and
            // BufferedStream test for.
            return n < 0 ? 0 : n;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void Write(ClrUInt8Array buffer, int offset, int count) {
        throw notSupported("writing");
    }

    /**
     * Nothing is buffered here.
     */
    public void Flush() {
    }
}
