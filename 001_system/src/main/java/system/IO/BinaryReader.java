package system.IO;

import java.nio.charset.StandardCharsets;

import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrUInt8Array;
import system.IDisposable;

/**
 * Reads what BinaryWriter writes: little-endian primitive values and length-prefixed UTF-8
 * strings. Reading past the end of the stream throws EndOfStreamException.
 */
public class BinaryReader implements IDisposable {
    private final Stream _stream;
    /**
     * Reused for every fixed-size read; its 8 bytes fit the widest value, Int64.
     */
    private final ClrUInt8Array _buffer = new ClrUInt8Array(8);

    public BinaryReader(Stream input) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        if (!input.get_CanRead()) {
            throw new system.ArgumentException("Stream was not readable.");
        }
        _stream = input;
    }

    public Stream get_BaseStream() {
        return _stream;
    }

    /**
     * Loops because Read may return fewer bytes than asked for. A result of 0 or less means end of
     * stream, and the bytes already read are lost.
     */
    private void fill(ClrUInt8Array buffer, int count) {
        int read = 0;
        while (read < count) {
            int n = _stream.Read(buffer, read, count - read);
            if (n <= 0) {
                throw new EndOfStreamException("Unable to read beyond the end of the stream.");
            }
            read += n;
        }
    }

    private long readLittleEndian(int size) {
        fill(_buffer, size);
        long value = 0;
        byte[] b = _buffer.getArray();
        // The last byte is the most significant. For example, bytes 0x34 0x12 give 0x1234.
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

    public boolean ReadBoolean() {
        return ReadByte() != 0;
    }

    /** An unsigned byte (0..255). */
    public int ReadByte() {
        int b = _stream.ReadByte();
        if (b == -1) {
            throw new EndOfStreamException("Unable to read beyond the end of the stream.");
        }
        return b;
    }

    /** Up to count bytes; fewer only at the end of the stream. */
    public ClrUInt8Array ReadBytes(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }
        ClrUInt8Array bytes = new ClrUInt8Array(count);
        int read = 0;
        while (read < count) {
            int n = _stream.Read(bytes, read, count - read);
            if (n <= 0) {
                break;
            }
            read += n;
        }
        // At the end of the stream the result is a copy holding only the bytes that arrived,
        // possibly none.
        if (read == count) {
            return bytes;
        }
        byte[] shorter = new byte[read];
        System.arraycopy(bytes.getArray(), 0, shorter, 0, read);
        return new ClrUInt8Array(shorter);
    }

    public short ReadInt16() {
        // The narrowing cast restores the sign: bytes 0xFF 0xFF give -1.
        return (short) readLittleEndian(2);
    }

    /** An unsigned 16-bit value. */
    public int ReadUInt16() {
        // No sign is extended from the long, so the result is always 0..65535.
        return (int) readLittleEndian(2);
    }

    public int ReadInt32() {
        return (int) readLittleEndian(4);
    }

    /** An unsigned 32-bit value (its bits in an int). */
    public int ReadUInt32() {
        return (int) readLittleEndian(4);
    }

    public long ReadInt64() {
        return readLittleEndian(8);
    }

    public String ReadString() {
        int length = Read7BitEncodedInt();
        // A fifth byte can set bit 31, giving a negative length.
        if (length < 0) {
            throw new IOException("Invalid string length.");
        }
        ClrUInt8Array bytes = new ClrUInt8Array(length);
        fill(bytes, length);
        // Java replaces malformed UTF-8 sequences with U+FFFD instead of throwing.
        return new String(bytes.getArray(), StandardCharsets.UTF_8);
    }

    protected int Read7BitEncodedInt() {
        int value = 0;
        // At most five bytes, with shifts 0 to 28. For example, 0xAC 0x02 gives 0x2C | (2 << 7) =
        // 300.
        for (int shift = 0; shift < 35; shift += 7) {
            int b = ReadByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new system.FormatException("Too many bytes in what should have been a 7 bit encoded Int32.");
    }

    public void Close() {
        _stream.Close();
    }

    public void Dispose() {
        Close();
    }
}
