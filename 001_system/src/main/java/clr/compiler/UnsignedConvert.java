package clr.compiler;

/**
 * The unchecked conversions to and from the unsigned types (conv.u*), on the Java values that
 * carry them: a uint in an int, a ulong in a long, a byte in an int 0..255.
 */
public final class UnsignedConvert {
    private static final double TWO_POW_64 = 18446744073709551616.0;

    private UnsignedConvert() {
    }

    /** uint (or any int read as unsigned) to ulong. */
    public static long toULong(int value) {
        // The mask keeps a uint of 2^31 or more positive: -1 becomes 4294967295.
        return value & 0xFFFFFFFFL;
    }

    public static long toULong(long value) {
        return value;
    }

    /** The low 8 bits, as a byte value 0..255. */
    public static int toUByte(int value) {
        return value & 0xFF;
    }

    public static int toUByte(long value) {
        return (int) (value & 0xFF);
    }

    /** double to ulong: truncated, the 64 bits of the unsigned result. */
    public static long toLong(double value) {
        // A (long) cast clamps at Long.MAX_VALUE. Values from 2^63 up to 2^64 are therefore
        // shifted down first and the top bit is set again, so 2^63 gives the bits of
        // Long.MIN_VALUE.
        if (value >= 9223372036854775808.0 && value < TWO_POW_64) {
            return (long) (value - 9223372036854775808.0) ^ Long.MIN_VALUE;
        }
        return (long) value;
    }

    /** double to uint: truncated, the low 32 bits of the result. */
    public static int toInt(double value) {
        return (int) toLong(value);
    }
}
