package system.IO;

import system.ClrUInt8Array;

/**
 * Buffers the writes to another stream (written out when the buffer is full, on Flush and on
 * Close) and its reads (filled in buffer-sized pieces). Seeking or switching between reading and
 * writing first empties the buffer.
 */
public class BufferedStream extends Stream {
    private final Stream _stream;
    private final byte[] _buffer;
    /** Bytes waiting to be written. */
    private int _writeCount;
    /** Read-ahead bytes: valid from _readPos up to _readCount. */
    private int _readPos;
    private int _readCount;

    public BufferedStream(Stream stream) {
        this(stream, 4096);
    }

    public BufferedStream(Stream stream, int bufferSize) {
        if (stream == null) {
            throw new system.ArgumentNullException("stream");
        }
        if (bufferSize <= 0) {
            throw new system.ArgumentOutOfRangeException("bufferSize");
        }
        _stream = stream;
        _buffer = new byte[bufferSize];
    }

    public boolean get_CanRead() {
        return _stream.get_CanRead();
    }

    public boolean get_CanWrite() {
        return _stream.get_CanWrite();
    }

    public boolean get_CanSeek() {
        return _stream.get_CanSeek();
    }

    public long get_Length() {
        FlushWrite();
        return _stream.get_Length();
    }

    public long get_Position() {
        // This is the logical position. For example, after a 4096-byte fill from 0 of which 10
        // bytes were consumed: 4096 + 0 - 4086 = 10.
        return _stream.get_Position() + _writeCount - (_readCount - _readPos);
    }

    public void set_Position(long value) {
        Seek(value, 0);
    }

    public long Seek(long offset, int origin) {
        FlushWrite();
        if (origin == 1) {
            // The underlying stream is ahead by the unread read-ahead, so a relative seek has to
            // subtract it.
            offset -= _readCount - _readPos;
        }
        _readPos = _readCount = 0;
        return _stream.Seek(offset, origin);
    }

    public void SetLength(long value) {
        FlushWrite();
        _readPos = _readCount = 0;
        _stream.SetLength(value);
    }

    public int Read(ClrUInt8Array buffer, int offset, int count) {
        checkRange(buffer, offset, count);
        FlushWrite();
        if (_readPos == _readCount) {
            // Reads at least a buffer long bypass the buffer, since copying through it would gain
            // nothing.
            if (count >= _buffer.length) {
                return _stream.Read(buffer, offset, count);
            }
            // The underlying Read takes a ClrUInt8Array, so the fill goes through a temporary
            // array and is then copied into _buffer.
            ClrUInt8Array fill = new ClrUInt8Array(_buffer.length);
            _readCount = _stream.Read(fill, 0, _buffer.length);
            _readPos = 0;
            System.arraycopy(fill.getArray(), 0, _buffer, 0, _readCount);
            if (_readCount == 0) {
                return 0;
            }
        }
        // This returns at most what is buffered, possibly fewer than count bytes before the end.
        // Callers needing exact counts must loop.
        int n = Math.min(count, _readCount - _readPos);
        System.arraycopy(_buffer, _readPos, buffer.getArray(), offset, n);
        _readPos += n;
        return n;
    }

    public void Write(ClrUInt8Array buffer, int offset, int count) {
        checkRange(buffer, offset, count);
        // Switching from reading to writing steps the underlying stream back over unread bytes, so
        // the write lands at the logical position. This needs a seekable stream.
        if (_readPos != _readCount) {
            _stream.Seek(_readPos - _readCount, 1);
            _readPos = _readCount = 0;
        }
        if (_writeCount + count > _buffer.length) {
            FlushWrite();
        }
        // After any flush above, large writes go straight through, so byte order is kept.
        if (count >= _buffer.length) {
            _stream.Write(buffer, offset, count);
            return;
        }
        System.arraycopy(buffer.getArray(), offset, _buffer, _writeCount, count);
        _writeCount += count;
    }

    public void Flush() {
        FlushWrite();
        _stream.Flush();
    }

    public void Close() {
        // Pending writes reach the stream before it closes.
        Flush();
        _stream.Close();
    }

    private void FlushWrite() {
        if (_writeCount > 0) {
            byte[] out = new byte[_writeCount];
            System.arraycopy(_buffer, 0, out, 0, _writeCount);
            _writeCount = 0;
            _stream.Write(new ClrUInt8Array(out), 0, out.length);
        }
    }
}
