package BrataZa;


import system.ClrUInt32;
import system.ClrUInt8Array;

/**
 * CRC-32 continued across successive buffers: each Compute call folds the bytes into the running
 * value held by nCRC (start it at 0).
 */
public class RunningCRC32 extends system.Object {
    public RunningCRC32() {
    }

    public void Compute(ClrUInt8Array buf, int offset, int count, ClrUInt32 nCRC) {
        // CRC-32 of a concatenation: resume from the previous value by inverting the register.
        int crc = ~nCRC.getValue();
        // Starting nCRC at 0 inverts to the all-ones register that CRC-32 begins with.
        for (int i = offset; i < offset + count; i++) {
            crc ^= buf.getValue(i) & 0xFF;
            for (int k = 0; k < 8; k++) {
                // -(crc & 1) is all ones only when the low bit is set, so the polynomial is xored
                // in just then.
                crc = (crc >>> 1) ^ (0xEDB88320 & -(crc & 1));
            }
        }
        nCRC.setValue(~crc);
    }

    /** The same over a window addressed by 64-bit offset and length. */
    public void Compute(ClrUInt8Array buf, long offset, long count, ClrUInt32 nCRC) {
        // toIntExact throws ArithmeticException when offset or count is outside the int range.
        Compute(buf, Math.toIntExact(offset), Math.toIntExact(count), nCRC);
    }
}
