package system.IO;

import java.nio.charset.StandardCharsets;

import system.ArgumentNullException;
import system.ClrUInt8Array;
import system.IDisposable;

/**
 * Writes primitive values to a stream in little-endian byte order; strings as their UTF-8 bytes
 * after a 7-bit-encoded length.
 */
public class BinaryWriter implements IDisposable {
    private final Stream _stream;
    /**
     * Scratch space for fixed-size writes, reused each call.
     */
    private final ClrUInt8Array _buffer = new ClrUInt8Array(8);

    public BinaryWriter(Stream output) {
        if (output == null) {
            throw new ArgumentNullException("output");
        }
        if (!output.get_CanWrite()) {
            throw new system.ArgumentException("Stream was not writable.");
        }
        _stream = output;
    }

    public Stream get_BaseStream() {
        return _stream;
    }

    private void writeLittleEndian(long value, int size) {
        byte[] b = _buffer.getArray();
        for (int i = 0; i < size; i++) {
            // Low byte first: 0x1234 is written as 0x34 0x12, the order BinaryReader expects.
            b[i] = (byte) (value >>> (8 * i));
        }
        _stream.Write(_buffer, 0, size);
    }

    public void Write(boolean value) {
        _stream.WriteByte(value ? 1 : 0);
    }

    /** A signed byte. */
    public void Write(byte value) {
        // The byte keeps its bits: -1 is written as 0xFF.
        _stream.WriteByte(value & 0xFF);
    }

    public void Write(ClrUInt8Array buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        _stream.Write(buffer, 0, buffer.getLength());
    }

    public void Write(ClrUInt8Array buffer, int index, int count) {
        _stream.Write(buffer, index, count);
    }

    /** The character as UTF-8. */
    public void Write(char ch) {
        // This writes 1 to 3 bytes rather than a fixed 2, so the reader must decode UTF-8 to know
        // the width.
        Write(new ClrUInt8Array(String.valueOf(ch).getBytes(StandardCharsets.UTF_8)));
    }

    public void Write(short value) {
        writeLittleEndian(value, 2);
    }

    public void Write(int value) {
        writeLittleEndian(value, 4);
    }

    public void Write(long value) {
        writeLittleEndian(value, 8);
    }

    public void Write(float value) {
        writeLittleEndian(Float.floatToIntBits(value), 4);
    }

    public void Write(double value) {
        writeLittleEndian(Double.doubleToLongBits(value), 8);
    }

    /** The UTF-8 bytes of value after their count as a 7-bit-encoded integer. */
    public void Write(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The prefix counts bytes, not chars: "é" has length 1 but writes prefix 2.
        Write7BitEncodedInt(bytes.length);
        _stream.Write(new ClrUInt8Array(bytes), 0, bytes.length);
    }

    public void Write$V$BinaryWriter$I$(int value) {
        Write(value);
    }

    public void Write$V$BinaryWriter$J$(long value) {
        Write(value);
    }

    /** An unsigned byte (0..255). */
    public void Write$V$BinaryWriter$UB$(int value) {
        _stream.WriteByte(value & 0xFF);
    }

    /** An unsigned 16-bit value. */
    public void Write$V$BinaryWriter$US$(int value) {
        writeLittleEndian(value, 2);
    }

    /** An unsigned 32-bit value (its bits in an int). */
    public void Write$V$BinaryWriter$UI$(int value) {
        writeLittleEndian(value, 4);
    }

    protected void Write7BitEncodedInt(int value) {
        // The value is taken as unsigned, so a negative length always takes five bytes, which
        // BinaryReader's five-byte limit accepts.
        long v = value & 0xFFFFFFFFL;
        while (v >= 0x80) {
            // The low 7 bits are written with the high bit set to mark that more bytes follow. For
            // example, 300 becomes 0xAC 0x02.
            _stream.WriteByte((int) (v | 0x80) & 0xFF);
            v >>>= 7;
        }
        _stream.WriteByte((int) v);
    }

    public void Flush() {
        _stream.Flush();
    }

    public void Close() {
        _stream.Close();
    }

    public void Dispose() {
        Close();
    }
}
