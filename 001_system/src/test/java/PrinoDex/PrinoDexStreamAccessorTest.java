package PrinoDex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.ClrUInt8Array;
import system.IO.MemoryStream;
import system.ObjectRefWrapper;

/**
 * Reading byte runs from a stream that hands out its data a few bytes per call, as a network
 * stream does.
 */
class PrinoDexStreamAccessorTest {
    /**
     * Every Read returns at most two bytes, so five bytes take three calls and the accessor must
     * keep reading until it has them all.
     */
    private static MemoryStream slowStream(byte[] data) {
        return new MemoryStream(new ClrUInt8Array(data)) {
            @Override
            public int Read(ClrUInt8Array buffer, int offset, int count) {
                return super.Read(buffer, offset, Math.min(count, 2));
            }
        };
    }

    @Test
    void readsAllRequestedBytesAcrossShortReads() {
        byte[] data = { 1, 2, 3, 4, 5 };
        PrinoDexStreamAccessor accessor = new PrinoDexStreamAccessor(slowStream(data));
        // With no array in the holder, Read supplies one of the requested length.
        ObjectRefWrapper ref = new ObjectRefWrapper(null);
        assertTrue(accessor.Read(ref, 5));
        assertArrayEquals(data, ((ClrUInt8Array) ref.getValue()).getArray());

        accessor = new PrinoDexStreamAccessor(slowStream(data));
        // Given an offset, Read fills the existing six-byte array from index 1 and leaves index 0
        // at zero.
        ref = new ObjectRefWrapper(new ClrUInt8Array(6));
        assertTrue(accessor.Read(ref, 1, 5));
        assertArrayEquals(new byte[] { 0, 1, 2, 3, 4, 5 }, ((ClrUInt8Array) ref.getValue()).getArray());
    }
}
