package system;

import clr.System.IConvertibleStaticWrapper;
import clr.System.ObjectStaticWrapper;

import java.math.BigDecimal;

/**
 * Conversions between the base types with .NET's rules: integral targets round floating values
 * half to even and throw OverflowException outside their range; unsigned 16/32/64-bit results are
 * carried in int/int/long bits; conversions that have no meaning (Char from Boolean, Double, ...)
 * throw InvalidCastException; a null Object gives the zero value.
 */
public final class Convert {
    /**
     * This is 2^64, which a double holds exactly. It is used as an exclusive bound, because no
     * double equals 2^64-1.
     */
    private static final double UINT64_LIMIT = 18446744073709551616.0;

    private Convert() {
    }

    private static OverflowException overflow(String key) {
        return new OverflowException(ResMgr.GetResourceString(key));
    }

    private static InvalidCastException invalidCast(String from, String to) {
        return new InvalidCastException("Invalid cast from '" + from + "' to '" + to + "'.");
    }

    /**
     * Both bounds are inclusive. The value comes back unchanged, so callers narrow it with a plain
     * cast, which loses nothing once it is in range.
     */
    private static long checkedRange(long value, long min, long max, String key) {
        if (value < min || value > max) {
            throw overflow(key);
        }
        return value;
    }

    /**
     * rint rounds half to even: 2.5 gives 2, 3.5 gives 4. The range test is applied after
     * rounding, so 255.4 passes for Byte while 255.5 rounds to 256 and throws. NaN is tested on
     * its own because every comparison with NaN is false and the cast would turn it into 0.
     * Infinities fail the range test.
     */
    private static long roundedRange(double value, double min, double max, String key) {
        double r = java.lang.Math.rint(value);
        if (Double.isNaN(value) || r < min || r > max) {
            throw overflow(key);
        }
        return (long) r;
    }

    /**
     * A long with the top bit set is read as 2^63 or more. It is halved with an unsigned shift,
     * converted, doubled, and given back its low bit. For example, 0x8000000000000000 gives 2^62 *
     * 2 = 9223372036854775808.0. For large values the result is subject to double rounding.
     */
    private static double unsignedToDouble(long value) {
        return value >= 0 ? (double) value : (double) (value >>> 1) * 2.0 + (value & 1);
    }

    // ---------------------------------------------------------------- Boolean
    public static boolean ToBoolean(boolean value) { return value; }
    public static boolean ToBoolean(char value) { throw invalidCast("Char", "Boolean"); }
    public static boolean ToBoolean(int value) { return value != 0; }
    public static boolean ToBoolean(long value) { return value != 0; }
    public static boolean ToBoolean(float value) { return value != 0; }
    public static boolean ToBoolean(double value) { return value != 0; }
    public static boolean ToBoolean(Decimal value) { return value != null && value.getBigDecimal().signum() != 0; }
    public static boolean ToBoolean(java.lang.Object value) {
        return value != null && IConvertibleStaticWrapper.ToBoolean(value, null);
    }
    public static boolean ToBoolean(java.lang.Object value, IFormatProvider provider) {
        return value != null && IConvertibleStaticWrapper.ToBoolean(value, provider);
    }
    public static boolean ToBoolean(String value, IFormatProvider provider) {
        return value != null && ClrBoolean.Parse(value);
    }

    // ---------------------------------------------------------------- Char
    public static char ToChar(boolean value) { throw invalidCast("Boolean", "Char"); }
    public static char ToChar(char value) { return value; }
    /**
     * The result must lie in 0..0xFFFF; negatives overflow as well.
     */
    public static char ToChar(int value) { return (char) checkedRange(value, 0, 0xFFFF, "Overflow_Char"); }
    public static char ToChar(long value) { return (char) checkedRange(value, 0, 0xFFFF, "Overflow_Char"); }
    public static char ToChar(float value) { throw invalidCast("Single", "Char"); }
    public static char ToChar(double value) { throw invalidCast("Double", "Char"); }
    public static char ToChar(Decimal value) { throw invalidCast("Decimal", "Char"); }
    public static char ToChar(java.lang.Object value) {
        return value == null ? (char) 0 : IConvertibleStaticWrapper.ToChar(value, null);
    }
    public static char ToChar(java.lang.Object value, IFormatProvider provider) {
        return value == null ? (char) 0 : IConvertibleStaticWrapper.ToChar(value, provider);
    }
    public static char ToChar(String value, IFormatProvider provider) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length() != 1) {
            throw new FormatException(ResMgr.GetResourceString("Format_NeedSingleChar"));
        }
        return value.charAt(0);
    }

    // ---------------------------------------------------------------- SByte
    public static byte ToSByte(boolean value) { return (byte) (value ? 1 : 0); }
    /**
     * A char is never negative, so only the upper bound of 127 can fail.
     */
    public static byte ToSByte(char value) { return (byte) checkedRange(value, 0, 127, "Overflow_SByte"); }
    public static byte ToSByte(int value) { return (byte) checkedRange(value, -128, 127, "Overflow_SByte"); }
    public static byte ToSByte(long value) { return (byte) checkedRange(value, -128, 127, "Overflow_SByte"); }
    public static byte ToSByte(float value) { return ToSByte((double) value); }
    public static byte ToSByte(double value) { return (byte) roundedRange(value, -128, 127, "Overflow_SByte"); }
    /**
     * The Decimal is rounded to a whole number before it is narrowed. A null Decimal gives 0, as a
     * null Object does.
     */
    public static byte ToSByte(Decimal value) { return value == null ? 0 : Decimal.ToSByte(Decimal.Round(value, 0)); }
    /**
     * The argument is an unsigned value widened to long. A negative long means 2^63 or more, which
     * overflows like anything over 127.
     */
    public static byte ToSByteFromUnsigned(long value) {
        if (value < 0 || value > 127) {
            throw overflow("Overflow_SByte");
        }
        return (byte) value;
    }
    public static byte ToSByte(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToSByte(value, null);
    }
    public static byte ToSByte(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToSByte(value, provider);
    }
    public static byte ToSByte(String value, IFormatProvider provider) {
        // The text is parsed as a 32-bit integer and then range-checked, so "300" parses and then
        // overflows here.
        return value == null ? 0 : ToSByte(ClrInt32.Parse(value, provider));
    }

    // ---------------------------------------------------------------- Byte (0..255 in an int)
    public static int ToByte(boolean value) { return value ? 1 : 0; }
    /**
     * Byte results are carried as ints from 0 to 255.
     */
    public static int ToByte(char value) { return (int) checkedRange(value, 0, 255, "Overflow_Byte"); }
    public static int ToByte(int value) { return (int) checkedRange(value, 0, 255, "Overflow_Byte"); }
    public static int ToByte(long value) { return (int) checkedRange(value, 0, 255, "Overflow_Byte"); }
    public static int ToByte(float value) { return ToByte((double) value); }
    public static int ToByte(double value) { return (int) roundedRange(value, 0, 255, "Overflow_Byte"); }
    public static int ToByte(Decimal value) { return value == null ? 0 : Decimal.ToByte(Decimal.Round(value, 0)); }
    public static int ToByte(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToByte(value, null);
    }
    public static int ToByte(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToByte(value, provider);
    }
    public static int ToByte(String value, IFormatProvider provider) {
        return value == null ? 0 : ToByte(ClrInt32.Parse(value, provider));
    }

    // ---------------------------------------------------------------- Int16
    public static short ToInt16(boolean value) { return (short) (value ? 1 : 0); }
    /**
     * A char source fits only from 0 to 32767.
     */
    public static short ToInt16(char value) { return (short) checkedRange(value, 0, Short.MAX_VALUE, "Overflow_Int16"); }
    public static short ToInt16(int value) { return (short) checkedRange(value, Short.MIN_VALUE, Short.MAX_VALUE, "Overflow_Int16"); }
    public static short ToInt16(long value) { return (short) checkedRange(value, Short.MIN_VALUE, Short.MAX_VALUE, "Overflow_Int16"); }
    public static short ToInt16(float value) { return ToInt16((double) value); }
    public static short ToInt16(double value) { return (short) roundedRange(value, Short.MIN_VALUE, Short.MAX_VALUE, "Overflow_Int16"); }
    public static short ToInt16(Decimal value) { return value == null ? 0 : Decimal.ToInt16(Decimal.Round(value, 0)); }
    public static short ToInt16(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToInt16(value, null);
    }
    public static short ToInt16(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToInt16(value, provider);
    }
    public static short ToInt16(String value, IFormatProvider provider) {
        return value == null ? 0 : ToInt16(ClrInt32.Parse(value, provider));
    }

    // ---------------------------------------------------------------- UInt16 (0..65535 in an int)
    public static int ToUInt16(boolean value) { return value ? 1 : 0; }
    /**
     * Every char fits in 0..65535, so no check is needed.
     */
    public static int ToUInt16(char value) { return value; }
    public static int ToUInt16(int value) { return (int) checkedRange(value, 0, 0xFFFF, "Overflow_UInt16"); }
    public static int ToUInt16(long value) { return (int) checkedRange(value, 0, 0xFFFF, "Overflow_UInt16"); }
    public static int ToUInt16(float value) { return ToUInt16((double) value); }
    public static int ToUInt16(double value) { return (int) roundedRange(value, 0, 0xFFFF, "Overflow_UInt16"); }
    public static int ToUInt16(Decimal value) { return value == null ? 0 : Decimal.ToUInt16(Decimal.Round(value, 0)); }
    public static int ToUInt16(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToUInt16(value, null);
    }
    public static int ToUInt16(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToUInt16(value, provider);
    }
    public static int ToUInt16(String value, IFormatProvider provider) {
        // The text is parsed as a 64-bit integer and then range-checked.
        return value == null ? 0 : ToUInt16(ClrInt64.Parse(value, provider));
    }

    // ---------------------------------------------------------------- Int32
    public static int ToInt32(boolean value) { return value ? 1 : 0; }
    public static int ToInt32(char value) { return value; }
    public static int ToInt32(int value) { return value; }
    public static int ToInt32(long value) { return (int) checkedRange(value, Integer.MIN_VALUE, Integer.MAX_VALUE, "Overflow_Int32"); }
    public static int ToInt32(float value) { return ToInt32((double) value); }
    public static int ToInt32(double value) { return (int) roundedRange(value, Integer.MIN_VALUE, Integer.MAX_VALUE, "Overflow_Int32"); }
    public static int ToInt32(Decimal value) { return value == null ? 0 : Decimal.ToInt32(Decimal.Round(value, 0)); }
    public static int ToInt32(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToInt32(value, null);
    }
    public static int ToInt32(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToInt32(value, provider);
    }
    public static int ToInt32(String value, IFormatProvider provider) {
        return value == null ? 0 : ClrInt32.Parse(value, provider);
    }

    // ---------------------------------------------------------------- UInt32 (bits in an int)
    public static int ToUInt32(boolean value) { return value ? 1 : 0; }
    public static int ToUInt32(char value) { return value; }
    /**
     * A negative int overflows, and every non-negative int fits.
     */
    public static int ToUInt32(int value) { return (int) checkedRange(value, 0, Integer.MAX_VALUE, "Overflow_UInt32"); }
    /**
     * The int cast keeps the 32 bits, so 4294967295 comes back as -1.
     */
    public static int ToUInt32(long value) { return (int) checkedRange(value, 0, 0xFFFFFFFFL, "Overflow_UInt32"); }
    public static int ToUInt32(float value) { return ToUInt32((double) value); }
    /**
     * This is rounded and checked against 0..2^32-1 as a long, then cut to 32 bits: 4294967295.0
     * gives -1.
     */
    public static int ToUInt32(double value) { return (int) roundedRange(value, 0, 4294967295.0, "Overflow_UInt32"); }
    public static int ToUInt32(Decimal value) { return value == null ? 0 : Decimal.ToUInt32(Decimal.Round(value, 0)); }
    public static int ToUInt32(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToUInt32(value, null);
    }
    public static int ToUInt32(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToUInt32(value, provider);
    }
    public static int ToUInt32(String value, IFormatProvider provider) {
        // Parsing as 64-bit lets texts above Int32.MaxValue, such as "4294967295", reach the
        // unsigned range test.
        return value == null ? 0 : ToUInt32(ClrInt64.Parse(value, provider));
    }

    // ---------------------------------------------------------------- Int64
    public static long ToInt64(boolean value) { return value ? 1 : 0; }
    public static long ToInt64(char value) { return value; }
    public static long ToInt64(int value) { return value; }
    public static long ToInt64(long value) { return value; }
    public static long ToInt64(float value) { return ToInt64((double) value); }
    public static long ToInt64(double value) {
        double r = java.lang.Math.rint(value);
        // The upper bound is exclusive at 2^63. Long.MAX_VALUE converts to that same double, so a
        // test of r > MAX_VALUE would let 2^63 through, and the cast would clamp it.
        if (Double.isNaN(value) || r < -9223372036854775808.0 || r >= 9223372036854775808.0) {
            throw overflow("Overflow_Int64");
        }
        return (long) r;
    }
    public static long ToInt64(Decimal value) { return value == null ? 0 : Decimal.ToInt64(Decimal.Round(value, 0)); }
    /**
     * A negative long here is an unsigned value of 2^63 or more, which exceeds Int64.
     */
    public static long ToInt64FromUnsigned(long value) {
        if (value < 0) {
            throw overflow("Overflow_Int64");
        }
        return value;
    }
    public static long ToInt64(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToInt64(value, null);
    }
    public static long ToInt64(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToInt64(value, provider);
    }
    public static long ToInt64(String value, IFormatProvider provider) {
        return value == null ? 0 : ClrInt64.Parse(value, provider);
    }

    // ---------------------------------------------------------------- UInt64 (bits in a long)
    public static long ToUInt64(boolean value) { return value ? 1 : 0; }
    public static long ToUInt64(char value) { return value; }
    /**
     * An int source is valid only from 0 to Integer.MAX_VALUE.
     */
    public static long ToUInt64(int value) { return checkedRange(value, 0, Integer.MAX_VALUE, "Overflow_UInt64"); }
    /**
     * Any negative long overflows; the bits are never reread as unsigned here.
     */
    public static long ToUInt64(long value) { return checkedRange(value, 0, Long.MAX_VALUE, "Overflow_UInt64"); }
    public static long ToUInt64(float value) { return ToUInt64((double) value); }
    public static long ToUInt64(double value) {
        double r = java.lang.Math.rint(value);
        // Values from 2^63 up to 2^64 are valid, but a (long) cast would clamp them to
        // Long.MAX_VALUE.
        if (Double.isNaN(value) || r < 0 || r >= UINT64_LIMIT) {
            throw overflow("Overflow_UInt64");
        }
        // BigInteger.longValue keeps the low 64 bits, so 1.0E19 comes back as
        // -8446744073709551616, the unsigned bits of 10^19.
        return new BigDecimal(r).toBigInteger().longValue();
    }
    public static long ToUInt64(Decimal value) { return value == null ? 0 : Decimal.ToUInt64(Decimal.Round(value, 0)); }
    public static long ToUInt64(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToUInt64(value, null);
    }
    public static long ToUInt64(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToUInt64(value, provider);
    }
    public static long ToUInt64(String value, IFormatProvider provider) {
        return value == null ? 0 : ClrUInt64.Parse(value, provider);
    }

    // ---------------------------------------------------------------- Single
    public static float ToSingle(boolean value) { return value ? 1 : 0; }
    public static float ToSingle(char value) { throw invalidCast("Char", "Single"); }
    public static float ToSingle(int value) { return value; }
    public static float ToSingle(long value) { return value; }
    public static float ToSingle(float value) { return value; }
    /**
     * Doubles beyond float range become infinity, with no OverflowException.
     */
    public static float ToSingle(double value) { return (float) value; }
    public static float ToSingle(Decimal value) { return value == null ? 0 : Decimal.ToSingle(value); }
    /**
     * The long holds unsigned bits, so -1 gives about 1.8446744E19, not -1.
     */
    public static float ToSingleFromUnsigned(long value) { return (float) unsignedToDouble(value); }
    public static float ToSingle(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToSingle(value, null);
    }
    public static float ToSingle(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToSingle(value, provider);
    }
    public static float ToSingle(String value, IFormatProvider provider) {
        return value == null ? 0 : ClrSingle.Parse(value, provider);
    }

    // ---------------------------------------------------------------- Double
    public static double ToDouble(boolean value) { return value ? 1 : 0; }
    public static double ToDouble(char value) { throw invalidCast("Char", "Double"); }
    public static double ToDouble(int value) { return value; }
    public static double ToDouble(long value) { return value; }
    public static double ToDouble(float value) { return value; }
    public static double ToDouble(double value) { return value; }
    public static double ToDouble(Decimal value) { return value == null ? 0 : Decimal.ToDouble(value); }
    public static double ToDoubleFromUnsigned(long value) { return unsignedToDouble(value); }
    public static double ToDouble(java.lang.Object value) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToDouble(value, null);
    }
    public static double ToDouble(java.lang.Object value, IFormatProvider provider) {
        return value == null ? 0 : IConvertibleStaticWrapper.ToDouble(value, provider);
    }
    public static double ToDouble(String value, IFormatProvider provider) {
        return value == null ? 0 : ClrDouble.Parse(value, provider);
    }

    // ---------------------------------------------------------------- Decimal
    public static Decimal ToDecimal(boolean value) { return value ? Decimal.One : Decimal.Zero; }
    public static Decimal ToDecimal(char value) { throw invalidCast("Char", "Decimal"); }
    public static Decimal ToDecimal(int value) { return new Decimal(value); }
    public static Decimal ToDecimal(long value) { return new Decimal(value); }
    public static Decimal ToDecimal(float value) { return new Decimal(value); }
    public static Decimal ToDecimal(double value) { return new Decimal(value); }
    public static Decimal ToDecimal(Decimal value) { return value; }
    public static Decimal ToDecimal(java.lang.Object value) {
        return value == null ? Decimal.Zero : IConvertibleStaticWrapper.ToDecimal(value, null);
    }
    public static Decimal ToDecimal(java.lang.Object value, IFormatProvider provider) {
        return value == null ? Decimal.Zero : IConvertibleStaticWrapper.ToDecimal(value, provider);
    }
    public static Decimal ToDecimal(String value, IFormatProvider provider) {
        return value == null ? Decimal.Zero : Decimal.Parse(value, provider);
    }

    // ---------------------------------------------------------------- DateTime, String
    public static DateTime ToDateTime(String value, IFormatProvider provider) {
        // Null text gives DateTime.MinValue, not an exception.
        return value == null ? DateTime.MinValue : DateTime.Parse(value, provider);
    }

    public static String ToString(char value) {
        return String.valueOf(value);
    }

    // ---------------------------------------------------------------- unsigned sources
    public static short ToInt16FromUnsigned(long value) {
        if (value < 0 || value > Short.MAX_VALUE) {
            throw overflow("Overflow_Int16");
        }
        return (short) value;
    }

    public static int ToInt32FromUnsigned(long value) {
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw overflow("Overflow_Int32");
        }
        return (int) value;
    }

    /** Convert.ToInt32(byte): the byte read as unsigned. */
    public static int ToInt32$I$Convert$UB$(byte value) {
        // The mask drops the sign extension: (byte) -1 gives 255.
        return value & 0xFF;
    }

    public static short ToInt16$S$Convert$I$(int value) {
        return ToInt16(value);
    }

    public static int ToUInt16$US$Convert$I$(int value) {
        return ToUInt16(value);
    }

    public static long ToInt64$J$Convert$I$(int value) {
        return value;
    }

    /** Convert.ToDecimal(ulong): the 64 bits read as unsigned. */
    public static Decimal ToDecimal$LSystem_Decimal$$$Convert$UJ$(long value) {
        // The text form reads the bits as unsigned: -1 gives 18446744073709551615.
        return new Decimal(new BigDecimal(new java.math.BigInteger(Long.toUnsignedString(value))));
    }

    // ---------------------------------------------------------------- base 64
    public static String ToBase64String(ClrUInt8Array inArray) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        return ToBase64String(inArray, 0, inArray.getLength());
    }

    public static String ToBase64String(ClrUInt8Array inArray, int offset, int length) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        // The range is offset..offset+length-1. The exception names "offset" when it is negative
        // and "length" for any other failure.
        if (offset < 0 || length < 0 || offset + length > inArray.getLength()) {
            throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "length");
        }
        // Only the selected slice is copied and encoded; the rest of the array is never read.
        return java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(inArray.getArray(), offset, offset + length));
    }

    /** The bytes of base 64 text; white space in it is ignored. */
    public static ClrUInt8Array FromBase64String(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // Space, tab, CR and LF are stripped first, because Java's basic decoder rejects them. Any
        // other stray character still fails.
        StringBuilder compact = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                compact.append(c);
            }
        }
        try {
            // The decoder's IllegalArgumentException, for bad characters or bad padding, surfaces
            // as FormatException.
            return new ClrUInt8Array(java.util.Base64.getDecoder().decode(compact.toString()));
        } catch (IllegalArgumentException e) {
            throw new FormatException("Invalid character in a Base-64 string.");
        }
    }

    // ---------------------------------------------------------------- type codes and ChangeType
    /**
     * The TypeCode of value: Empty for null, Object for anything that is not IConvertible.
     */
    public static int GetTypeCode(java.lang.Object value) {
        if (value == null) {
            return TypeCode.Empty;
        }
        // A Java String cannot implement IConvertible, so it is tested for separately, here and in
        // ChangeType.
        if (value instanceof IConvertible || value instanceof String) {
            return IConvertibleStaticWrapper.GetTypeCode(value);
        }
        return TypeCode.Object;
    }

    /**
     * value converted to conversionType; a value already of that type, or one that is not
     * IConvertible but an instance of it, comes back unchanged.
     */
    public static java.lang.Object ChangeType(java.lang.Object value, Type conversionType, IFormatProvider provider) {
        if (conversionType == null) {
            throw new ArgumentNullException("conversionType");
        }
        if (value == null) {
            // Null converts to any reference type as null, but a value type cannot hold it.
            if (conversionType.get_IsValueType()) {
                throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_CannotCastNullToValueType"));
            }
            return null;
        }
        if (!(value instanceof IConvertible) && !(value instanceof String)) {
            // Without IConvertible the only possible result is the value itself, returned when it
            // already fits the target.
            if (conversionType.IsInstanceOfType(value)) {
                return value;
            }
            throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
        }
        return IConvertibleStaticWrapper.ToType(value, conversionType, provider);
    }

    /**
     * The IConvertible.ToType of the base types: the conversion to the base type named by
     * targetType, the value itself for its own type or Object, InvalidCastException otherwise.
     */
    public static java.lang.Object DefaultToType(IConvertible value, Type targetType, IFormatProvider provider) {
        if (targetType == null) {
            throw new ArgumentNullException("targetType");
        }
        // own may be null; the failure message then shows "null".
        Type own = ObjectStaticWrapper.GetType(value);
        // The exact own type or a base type returns the value unchanged. An enum target is
        // excluded from the instance test, so it goes to the type-code switch unless it is the
        // value's own type.
        if (own == targetType || targetType.IsInstanceOfType(value) && !targetType.get_IsEnum()) {
            return value;
        }
        switch (Type.GetTypeCode(targetType)) {
            case TypeCode.Boolean: return new ClrBoolean(value.ToBoolean(provider));
            case TypeCode.Char: return new ClrChar(value.ToChar(provider));
            case TypeCode.SByte: return new ClrSByte(value.ToSByte(provider));
            // Unsigned bytes and 16-bit values are carried in an int. The casts keep their bits,
            // so a byte of 255 is stored as (byte) -1.
            case TypeCode.Byte: return new ClrByte((byte) value.ToByte(provider));
            case TypeCode.Int16: return new ClrInt16(value.ToInt16(provider));
            case TypeCode.UInt16: return new ClrUInt16((short) value.ToUInt16(provider));
            case TypeCode.Int32: return new ClrInt32(value.ToInt32(provider));
            case TypeCode.UInt32: return new ClrUInt32(value.ToUInt32(provider));
            case TypeCode.Int64: return new ClrInt64(value.ToInt64(provider));
            case TypeCode.UInt64: return new ClrUInt64(value.ToUInt64(provider));
            case TypeCode.Single: return new ClrSingle(value.ToSingle(provider));
            case TypeCode.Double: return new ClrDouble(value.ToDouble(provider));
            case TypeCode.Decimal: return value.ToDecimal(provider);
            case TypeCode.DateTime: return value.ToDateTime(provider);
            case TypeCode.String: return value.ToString(provider);
            default:
                // Object, Empty and any other code without a base conversion end up here.
                throw invalidCast(own == null ? "null" : own.get_FullName(), targetType.get_FullName());
        }
    }
}
