package system.IO;

import java.io.PrintStream;

import system.ClrUInt8Array;

/**
 * The console's standard output or error as a write-only, unseekable stream.
 */
public class ConsoleWriteStream extends Stream {
    private final PrintStream _out;

    public ConsoleWriteStream(PrintStream out) {
        _out = out;
    }

    public boolean get_CanRead() { return false; }
    public boolean get_CanWrite() { return true; }
    public boolean get_CanSeek() { return false; }
    public long get_Length() { throw notSupported("seeking"); }
    public long get_Position() { throw notSupported("seeking"); }
    public void set_Position(long value) { throw notSupported("seeking"); }
    public long Seek(long offset, int origin) { throw notSupported("seeking"); }
    public void SetLength(long value) { throw notSupported("seeking"); }

    public int Read(ClrUInt8Array buffer, int offset, int count) {
        throw notSupported("reading");
    }

    public void Write(ClrUInt8Array buffer, int offset, int count) {
        checkRange(buffer, offset, count);
        // PrintStream does not throw on failure; it only records the error for checkError.
        _out.write(buffer.getArray(), offset, count);
    }

    public void Flush() {
        // Pushes buffered output to the console.
        _out.flush();
    }
}
