package system.IO;

import clr.compiler.ITypeable;

import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrUInt8Array;
import system.IDisposable;
import system.MarshalByRefObject;
import system.NotSupportedException;

/**
 * A sequence of bytes (.NET bytes are ClrUInt8Array elements). Subclasses implement Read/Write
 * and the position members their kind of stream supports; ReadByte and WriteByte go through them.
 */
public abstract class Stream extends MarshalByRefObject implements IDisposable {
    protected Stream() {
        super();
    }

    /** Proxy constructor: the stream forwards its calls through the given real proxy. */
    protected Stream(system.Runtime.Remoting.Proxies.RealProxy proxy, boolean isTransparentProxy) {
        super(proxy, isTransparentProxy);
    }

    protected Stream(ITypeable typeable) {
        super(typeable);
    }

    public abstract boolean get_CanRead();

    public abstract boolean get_CanWrite();

    public abstract boolean get_CanSeek();

    public abstract long get_Length();

    public abstract long get_Position();

    public abstract void set_Position(long value);

    public abstract long Seek(long offset, int origin);

    public abstract void SetLength(long value);

    /**
     * Reads up to count bytes into buffer from offset; the number read, 0 at the end.
     */
    public abstract int Read(ClrUInt8Array buffer, int offset, int count);

    public abstract void Write(ClrUInt8Array buffer, int offset, int count);

    public abstract void Flush();

    /** The next byte (0..255), or -1 at the end of the stream. */
    public int ReadByte() {
        ClrUInt8Array one = new ClrUInt8Array(1);
        // Relies on Read returning 0 only at the end of the stream; one byte per call.
        return Read(one, 0, 1) == 0 ? -1 : one.getValue(0);
    }

    public void WriteByte(int value) {
        ClrUInt8Array one = new ClrUInt8Array(1);
        one.setValue(0, value);
        Write(one, 0, 1);
    }

    /**
     * Base Close only flushes; FileStream and MemoryStream override it to actually close.
     */
    public void Close() {
        Flush();
    }

    public void Dispose() {
        Close();
    }

    protected static void checkRange(ClrUInt8Array buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        // count 0 at offset equal to the buffer length is allowed.
        if (offset < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "count");
        }
        // Example: buffer of 10, offset 8, count 3 is rejected because 11 > 10.
        if (offset + count > buffer.getLength()) {
            throw new system.ArgumentException("Offset and length were out of bounds for the array");
        }
    }

    protected static NotSupportedException notSupported(String what) {
        return new NotSupportedException("Stream does not support " + what + ".");
    }
}
