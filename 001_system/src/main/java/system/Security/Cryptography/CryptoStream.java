package system.Security.Cryptography;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ClrUInt8Array;
import system.NotSupportedException;
import system.IO.Stream;

/**
 * A stream that runs its data through a cryptographic transform: in Write mode what is written
 * is transformed onto the stream under it (the final, padded block on FlushFinalBlock or Close);
 * in Read mode what is read comes transformed from the stream under it.
 */
public class CryptoStream extends Stream {
    private final Stream _stream;
    private final ICryptoTransform _transform;
    private final int _mode;
    private boolean _finalBlockDone;
    /**
     * Input bytes short of a whole block, carried into the next Write or fill.
     */
    private byte[] _pending = new byte[0];
    /**
     * Read side: transformed bytes not yet handed out, starting at _outputPos.
     */
    private byte[] _output = new byte[0];
    private int _outputPos;
    private boolean _sourceDone;

    public CryptoStream(Stream stream, ICryptoTransform transform, int mode) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (transform == null) {
            throw new ArgumentNullException("transform");
        }
        // Read mode needs a readable stream; any other mode needs a writable one.
        if (mode == CryptoStreamMode.Read ? !stream.get_CanRead() : !stream.get_CanWrite()) {
            throw new ArgumentException(mode == CryptoStreamMode.Read ? "Stream was not readable." : "Stream was not writable.");
        }
        _stream = stream;
        _transform = transform;
        _mode = mode;
    }

    public CryptoStream(Stream stream, ICryptoTransform transform, CryptoStreamMode mode) {
        this(stream, transform, mode.value__);
    }

    public boolean get_CanRead() {
        return _mode == CryptoStreamMode.Read;
    }

    public boolean get_CanWrite() {
        return _mode == CryptoStreamMode.Write;
    }

    public boolean get_CanSeek() {
        return false;
    }

    public long get_Length() {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    public long get_Position() {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    public void set_Position(long value) {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    public long Seek(long offset, int origin) {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    public void SetLength(long value) {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    /** Transforms all whole blocks of data, keeping the rest for later. */
    private byte[] transformWhole(byte[] data) {
        int block = _transform.get_InputBlockSize();
        // With a block of 16 and 40 bytes of data, 32 bytes are transformed and 8 are kept.
        int whole = data.length / block * block;
        // In Read mode, 32 bytes transform only 16 and keep 16. The last block holds the padding,
        // so it must go through TransformFinalBlock.
        if (!get_CanWrite() && whole == data.length && whole > 0) {
            whole -= block;
        }
        // The buffer is sized one block past the input, since the transform may release bytes it
        // held from an earlier call.
        byte[] out = new byte[whole + block];
        int n = whole == 0 ? 0 : _transform.TransformBlock(new ClrUInt8Array(data), 0, whole, new ClrUInt8Array(out), 0);
        _pending = new byte[data.length - whole];
        System.arraycopy(data, whole, _pending, 0, _pending.length);
        byte[] result = new byte[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }

    private static byte[] concat(byte[] a, byte[] b, int bOffset, int bCount) {
        byte[] joined = new byte[a.length + bCount];
        System.arraycopy(a, 0, joined, 0, a.length);
        System.arraycopy(b, bOffset, joined, a.length, bCount);
        return joined;
    }

    public void Write(ClrUInt8Array buffer, int offset, int count) {
        if (!get_CanWrite()) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        checkRange(buffer, offset, count);
        // Pending bytes come first so block boundaries run on across calls. Only whole blocks
        // reach the stream here.
        byte[] out = transformWhole(concat(_pending, buffer.getArray(), offset, count));
        if (out.length > 0) {
            _stream.Write(new ClrUInt8Array(out), 0, out.length);
        }
    }

    /** Transforms and writes the last, padded block; afterwards nothing more may be written. */
    public void FlushFinalBlock() {
        // In Read mode the call still counts as a flush, so a second call throws there too.
        if (_finalBlockDone) {
            throw new NotSupportedException("FlushFinalBlock() method was called twice on a CryptoStream. It can only be called once.");
        }
        _finalBlockDone = true;
        if (get_CanWrite()) {
            // When encrypting, an empty _pending still yields a full padding block.
            ClrUInt8Array last = _transform.TransformFinalBlock(new ClrUInt8Array(_pending), 0, _pending.length);
            _pending = new byte[0];
            _stream.Write(last, 0, last.getLength());
            _stream.Flush();
        }
    }

    private void fill() {
        ClrUInt8Array chunk = new ClrUInt8Array(4096);
        // Loops until there are bytes to hand out or the source is spent. One chunk may yield no
        // output when it is shorter than a block or is the held-back block.
        while (_outputPos == _output.length && !_sourceDone) {
            int n = _stream.Read(chunk, 0, chunk.getLength());
            _outputPos = 0;
            // At the end of the source the held-back bytes are finished and their padding removed;
            // a bad final block throws here.
            if (n <= 0) {
                _sourceDone = true;
                _output = _transform.TransformFinalBlock(new ClrUInt8Array(_pending), 0, _pending.length).getArray();
                _pending = new byte[0];
            } else {
                _output = transformWhole(concat(_pending, chunk.getArray(), 0, n));
            }
        }
    }

    public int Read(ClrUInt8Array buffer, int offset, int count) {
        if (!get_CanRead()) {
            throw new NotSupportedException("Stream does not support reading.");
        }
        checkRange(buffer, offset, count);
        int total = 0;
        // Returns fewer than count bytes only at the end of the data. A count of 0 returns 0
        // without reading.
        while (total < count) {
            fill();
            int n = Math.min(count - total, _output.length - _outputPos);
            if (n <= 0) {
                break;
            }
            System.arraycopy(_output, _outputPos, buffer.getArray(), offset + total, n);
            _outputPos += n;
            total += n;
        }
        return total;
    }

    public void Flush() {
    }

    public void Close() {
        // Writes the final block only once, then closes the stream under it in either mode.
        if (get_CanWrite() && !_finalBlockDone) {
            FlushFinalBlock();
        }
        _stream.Close();
    }
}
