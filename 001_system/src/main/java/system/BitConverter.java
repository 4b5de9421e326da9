package system;

/**
 * Reads base values from byte arrays in little-endian order, as .NET does on Intel hardware.
 */
public final class BitConverter {
    private BitConverter() {
    }

    /** The 64-bit integer in value[startIndex .. startIndex+7]. */
    public static long ToInt64(ClrUInt8Array value, int startIndex) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0 || startIndex >= value.getLength()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        // This comes after the index check, so an index inside the array with fewer than 8 bytes
        // after it gives ArgumentException, not an out-of-range error.
        if (startIndex > value.getLength() - 8) {
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
        }
        long result = 0;
        // Read from the last byte down, so value[startIndex] ends up lowest: 01 followed by seven
        // zero bytes gives 1.
        for (int i = 7; i >= 0; i--) {
            result = (result << 8) | value.getValue(startIndex + i);
        }
        return result;
    }
}
