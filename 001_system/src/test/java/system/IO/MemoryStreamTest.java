package system.IO;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import system.ClrUInt8Array;
import system.NotSupportedException;
import system.ObjectDisposedException;

class MemoryStreamTest {
    @Test
    void writesSeeksAndReadsBack() {
        MemoryStream ms = new MemoryStream();
        // Writes 2, 3 and 4 from offset 1, and then 200 brings the length to 4.
        ms.Write(new ClrUInt8Array(new byte[] { 1, 2, 3, 4 }), 1, 3);
        ms.WriteByte(200);
        assertEquals(4L, ms.get_Length());
        // Three back from the end of a four-byte stream is position 1.
        assertEquals(1L, ms.Seek(-3, SeekOrigin.End));
        ClrUInt8Array buffer = new ClrUInt8Array(8);
        // Eight are asked for but only three remain, and Read returns the count it actually
        // copied.
        assertEquals(3, ms.Read(buffer, 0, 8));
        assertEquals(200, buffer.getValue(2));
        // -1 marks the end of the stream.
        assertEquals(-1, ms.ReadByte());
        assertArrayEquals(new byte[] { 2, 3, 4, (byte) 200 }, ms.ToArray().getArray());
    }

    @Test
    void aStreamOverAnArrayKeepsItsSize() {
        MemoryStream ms = new MemoryStream(new ClrUInt8Array(new byte[] { 9, 8 }));
        // A stream over a given array cannot grow past it, so writing at its end throws.
        ms.Seek(0, SeekOrigin.End);
        assertThrows(NotSupportedException.class, () -> ms.WriteByte(1));
        // The false flag makes the stream read-only.
        MemoryStream readOnly = new MemoryStream(new ClrUInt8Array(new byte[2]), false);
        assertThrows(NotSupportedException.class, () -> readOnly.WriteByte(1));
    }

    @Test
    void aStreamOverAWindowWritesOnlyInsideIt() {
        byte[] array = { 1, 2, 3, 4, 5 };
        MemoryStream ms = new MemoryStream(new ClrUInt8Array(array), 1, 2);
        // The window covers two bytes from index 1. A three-byte write would overrun it, so it
        // throws and leaves the array untouched.
        assertThrows(NotSupportedException.class, () -> ms.Write(new ClrUInt8Array(new byte[] { 7, 7, 7 }), 0, 3));
        assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, array);
    }

    @Test
    void aClosedStreamRefusesAccess() {
        MemoryStream ms = new MemoryStream();
        ms.Close();
        // After Close even reading the length throws.
        assertThrows(ObjectDisposedException.class, ms::get_Length);
    }
}
