package unnamed;

import system.ClrUInt8Array;
import system.ObjectRefWrapper;
import system.IO.Stream;

/**
 * Conversions between Java byte arrays and the runtime's byte arrays, and stream reads into Java
 * byte arrays, for the converted libraries.
 */
public final class SupportClass {
    private SupportClass() {
    }

    /** The bytes of a runtime byte array as a Java byte array (a copy). */
    public static byte[] ToSByteArray(ClrUInt8Array bytes) {
        // Null maps to null in both directions.
        return bytes == null ? null : bytes.getArray().clone();
    }

    /** A Java byte array as a runtime byte array (a copy). */
    public static ClrUInt8Array ToByteArray(byte[] bytes) {
        return bytes == null ? null : new ClrUInt8Array(bytes.clone());
    }

    /**
     * Reads up to count bytes from source into the byte[] held by target, from start; the number
     * read, or -1 when the stream is at its end.
     */
    public static int ReadInput(Stream source, ObjectRefWrapper target, int start, int count) {
        // dest must hold at least start + n bytes, or arraycopy throws IndexOutOfBoundsException.
        byte[] dest = (byte[]) target.getValue();
        // A zero count returns 0 without touching the stream, so it is never mistaken for the end
        // (-1).
        if (count == 0) {
            return 0;
        }
        ClrUInt8Array buffer = new ClrUInt8Array(count);
        int n = source.Read(buffer, 0, count);
        // Zero or a negative count from Read is taken as the end of the stream.
        if (n <= 0) {
            return -1;
        }
        System.arraycopy(buffer.getArray(), 0, dest, start, n);
        return n;
    }
}
