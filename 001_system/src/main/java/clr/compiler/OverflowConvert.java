package clr.compiler;

import system.OverflowException;
import system.ResMgr;

/**
 * The checked conversions to int (conv.ovf.i4 and conv.ovf.i4.un): OverflowException when the
 * value does not fit.
 */
public final class OverflowConvert {
    private OverflowConvert() {
    }

    private static OverflowException overflow() {
        return new OverflowException(ResMgr.GetResourceString("Arg_OverflowException"));
    }

    /** An unsigned 64-bit value to int. */
    public static int unsigned_to_i4(long value) {
        // The long is read as unsigned, so a negative one stands for 2^63 or more and overflows
        // like anything above Integer.MAX_VALUE.
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw overflow();
        }
        return (int) value;
    }

    /** An unsigned 32-bit value to int. */
    public static int unsigned_to_i4(int value) {
        // A negative int is a uint of 2^31 or more, which int cannot hold.
        if (value < 0) {
            throw overflow();
        }
        return value;
    }

    public static int signed_to_i4(long value) {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw overflow();
        }
        return (int) value;
    }

    /** A floating value to int, truncated toward zero. */
    public static int signed_to_i4(double value) {
        // The bounds are exclusive because of truncation: -2147483648.9 gives MIN_VALUE and
        // 2147483647.9 gives MAX_VALUE. NaN has no int value.
        if (Double.isNaN(value) || value <= -2147483649.0 || value >= 2147483648.0) {
            throw overflow();
        }
        return (int) value;
    }
}
