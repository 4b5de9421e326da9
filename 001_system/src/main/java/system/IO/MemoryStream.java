package system.IO;

import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrUInt8Array;
import system.ObjectDisposedException;

/**
 * A stream over a byte array in memory. Made without a buffer it grows as it is written; made
 * over a caller's array it keeps that array and its fixed size.
 */
public class MemoryStream extends Stream {
    /**
     * Valid bytes are _buffer[_origin.._length); _length and _position are array indexes, and the
     * public members subtract _origin.
     */
    private byte[] _buffer;
    private final int _origin;
    private int _length;
    private int _position;
    private final boolean _expandable;
    private int _capacity;
    private final boolean _writable;
    private boolean _open = true;

    public MemoryStream() {
        this(0);
    }

    public MemoryStream(int capacity) {
        super();
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        _buffer = new byte[capacity];
        _origin = 0;
        _expandable = true;
        _writable = true;
    }

    public MemoryStream(ClrUInt8Array buffer) {
        this(buffer, true);
    }

    public MemoryStream(ClrUInt8Array buffer, boolean writable) {
        // A null buffer is passed with length 0 so checkRange reports it as ArgumentNullException.
        this(buffer, 0, buffer == null ? 0 : buffer.getLength(), writable);
    }

    public MemoryStream(ClrUInt8Array buffer, int index, int count) {
        this(buffer, index, count, true);
    }

    public MemoryStream(ClrUInt8Array buffer, int index, int count, boolean writable) {
        super();
        checkRange(buffer, index, count);
        _buffer = buffer.getArray();
        _origin = index;
        // Example: index 5, count 10 gives _length 15 and Length 10; _capacity 15 fixes the end,
        // so writes past it throw.
        _length = index + count;
        _capacity = index + count;
        _position = index;
        _expandable = false;
        _writable = writable;
    }

    /** A stream holding everything read from in until its end. */
    public MemoryStream(java.io.InputStream in) {
        this(0);
        try {
            byte[] chunk = new byte[8192];
            int n;
            // Stops when read returns 0 or -1. Write copies each chunk, so the one array can be
            // reused.
            while ((n = in.read(chunk)) > 0) {
                Write(new ClrUInt8Array(chunk), 0, n);
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
        // Rewound so the filled stream is read from its start.
        _position = 0;
    }

    public MemoryStream(ITypeable typeable) {
        super(typeable);
        _origin = 0;
        _expandable = true;
        _writable = true;
    }

    private void ensureOpen() {
        if (!_open) {
            throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
        }
    }

    public boolean get_CanRead() {
        return _open;
    }

    public boolean get_CanWrite() {
        return _open && _writable;
    }

    public boolean get_CanSeek() {
        return _open;
    }

    public long get_Length() {
        ensureOpen();
        return _length - _origin;
    }

    public long get_Position() {
        ensureOpen();
        return _position - _origin;
    }

    public void set_Position(long value) {
        ensureOpen();
        // Positions past the end are allowed; a later Write fills the gap with zeros.
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("value");
        }
        _position = (int) (_origin + value);
    }

    public int get_Capacity() {
        ensureOpen();
        return _buffer.length - _origin;
    }

    public long Seek(long offset, int origin) {
        ensureOpen();
        long base;
        switch (origin) {
            case SeekOrigin.Begin: base = _origin; break;
            case SeekOrigin.Current: base = _position; break;
            case SeekOrigin.End: base = _length; break;
            default: throw new ArgumentException("Invalid seek origin.");
        }
        long target = base + offset;
        if (target < _origin) {
            throw new IOException("An attempt was made to move the position before the beginning of the stream.");
        }
        _position = (int) target;
        return _position - _origin;
    }

    private void ensureCapacity(int needed) {
        // An expandable stream may use its whole array; a stream over a caller's array ends at
        // index + count.
        int limit = _expandable ? _buffer.length : _capacity;
        if (needed > limit) {
            if (!_expandable) {
                throw new system.NotSupportedException("Memory stream is not expandable.");
            }
            // At least doubles, with 256 as the smallest size, e.g. 0 → 256 when 10 bytes are
            // needed, 300 → 600 when 301 are needed. Only bytes below _length are copied.
            byte[] grown = new byte[Math.max(needed, Math.max(256, _buffer.length * 2))];
            System.arraycopy(_buffer, 0, grown, 0, _length);
            _buffer = grown;
        }
    }

    public void SetLength(long value) {
        ensureOpen();
        if (!_writable) {
            throw notSupported("writing");
        }
        if (value < 0 || value > Integer.MAX_VALUE - _origin) {
            throw new ArgumentOutOfRangeException("value");
        }
        int newLength = (int) (_origin + value);
        ensureCapacity(newLength);
        if (newLength > _length) {
            // Growing must zero the new range because the array can still hold bytes from before
            // an earlier shrink.
            java.util.Arrays.fill(_buffer, _length, newLength, (byte) 0);
        }
        _length = newLength;
        // Pulls the position back so it never lies past the new end after a shrink.
        if (_position > newLength) {
            _position = newLength;
        }
    }

    public int Read(ClrUInt8Array buffer, int offset, int count) {
        ensureOpen();
        checkRange(buffer, offset, count);
        // A position at or past the end gives n <= 0, read as end of stream.
        int n = Math.min(count, _length - _position);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(_buffer, _position, buffer.getArray(), offset, n);
        _position += n;
        return n;
    }

    public int ReadByte() {
        ensureOpen();
        // The mask turns the signed Java byte into 0..255.
        return _position < _length ? _buffer[_position++] & 0xFF : -1;
    }

    public void Write(ClrUInt8Array buffer, int offset, int count) {
        ensureOpen();
        if (!_writable) {
            throw notSupported("writing");
        }
        checkRange(buffer, offset, count);
        int end = _position + count;
        ensureCapacity(end);
        // Zero-fills the gap left by seeking past the end, e.g. length 4, position 10 → bytes 4..9
        // become 0 and length becomes 12.
        if (_position > _length) {
            java.util.Arrays.fill(_buffer, _length, _position, (byte) 0);
        }
        System.arraycopy(buffer.getArray(), offset, _buffer, _position, count);
        _position = end;
        if (end > _length) {
            _length = end;
        }
    }

    public void WriteByte(int value) {
        ensureOpen();
        if (!_writable) {
            throw notSupported("writing");
        }
        ensureCapacity(_position + 1);
        _buffer[_position++] = (byte) value;
        if (_position > _length) {
            _length = _position;
        }
    }

    public void Flush() {
    }

    public void Close() {
        _open = false;
    }

    /** The bytes written, from the start of the stream, in a new array. */
    public ClrUInt8Array ToArray() {
        byte[] copy = new byte[_length - _origin];
        System.arraycopy(_buffer, _origin, copy, 0, copy.length);
        return new ClrUInt8Array(copy);
    }

}
