/*
 * Wraps a 64-bit signed integer as a value-type object with ordering, equality, hashing, parsing,
 * formatting and IConvertible conversions. m_value is the only state, and the constructors,
 * __ZeroInit__, __Copy__ and setValue write it in place. Parse overloads end in Parse(String, int,
 * IFormatProvider), which resolves a NumberFormatInfo, validates the style and returns the long
 * from NumberFormater.parseInt directly. Formatting goes through NumberFormater, either on the
 * instance value or, through a static overload, on any long. Conversions go through Convert.
 */
package system;

import clr.runtime.NumberFormater;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;

public class ClrInt64 extends ValueType implements IComparable, IConvertible, IFormattable, IClrLong, Comparable {

    private long m_value;

    public static final long MaxValue = 9223372036854775807L;
    /**
     * 0x8000000000000000L has only the sign bit set, which makes it -9223372036854775808, the
     * smallest long.
     */
    public static final long MinValue = 0x8000000000000000L;

    public ClrInt64() {
    }

    public ClrInt64(long value) {
        __Ctor__(value);
    }

    public void __Ctor__(long value) {
        m_value = value;
    }

    public java.lang.Object __Clone__() {
        return new ClrInt64(getValue());
    }

    public void __ZeroInit__() {
        setValue(0);
    }

    /**
     * Copies the value from another ClrInt64; other argument types fail at the cast with
     * ClassCastException.
     */
    public void __Copy__(java.lang.Object o) {
        ClrInt64 other = (ClrInt64) o;
        setValue(other.getValue());
    }

    /**
     * Uses comparisons rather than subtraction, since a long difference can overflow. Null sorts
     * first, and a non-Int64 argument throws ArgumentException with the Arg_MustBeInt64 resource
     * message.
     */
    public int CompareTo(java.lang.Object obj) {
        if (obj == null) {
            return 1;
        }
        if (obj == this) {
            return 0;
        }
        if (!(obj instanceof ClrInt64)) {
            throw new ArgumentException(Environment.GetResourceString("Arg_MustBeInt64"));
        }
        ClrInt64 int64 = (ClrInt64) obj;
        long val = getValue();
        long other = int64.getValue();
        if (val < other) {
            return -1;
        }
        if (val == other) {
            return 0;
        } else {
            return 1;
        }
    }

    public int compareTo(java.lang.Object o) {
        return CompareTo(o);
    }

    public boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClrInt64)) {
            return false;
        } else {
            ClrInt64 int64 = (ClrInt64) obj;
            return getValue() == int64.getValue();
        }
    }

    /**
     * Folds the high 32 bits into the low ones so both halves affect the int hash. For example, 1L
     * << 32 shifts down to 1, the XOR is 0x100000001, and the cast keeps 1. For -1, the XOR is -1
     * ^ -1, which is 0.
     */
    public int hashCode() {
        long val = getValue();
        return (int) (val ^ (val >> 32));
    }

    public int GetTypeCode() {
        return 11;
    }

    public static long Parse(String value) {
        return Parse(value, NumberStyles._Integer, null);
    }

    public static long Parse(String s, NumberStyles style) {
        NumberFormatInfo.ValidateParseStyle(style);
        return Parse(s, style, null);
    }

    public static long Parse(String s, int style) {
        NumberFormatInfo.ValidateParseStyle(style);
        return Parse(s, style, null);
    }

    public static long Parse(String s, IFormatProvider provider) {
        return Parse(s, NumberStyles._Integer, provider);
    }

    public static long Parse(String s, NumberStyles style,
            IFormatProvider provider) {
        return Parse(s, style.getValue(), provider);
    }

    /**
     * Null throws ArgumentNullException and empty text throws ArgumentException. The long from
     * NumberFormater.parseInt is returned as is. This method applies no range test of its own, so
     * any limit on the value comes from parseInt.
     */
    public static long Parse(String s, int style, IFormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if (s.length() == 0) {
            throw new ArgumentException("Empty value is not legal");
        }
        NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
        NumberFormatInfo.ValidateParseStyle(style);
        return NumberFormater.parseInt(s, style, info, Type.Int64Type);
    }

    public void setValue(long v) {
        m_value = v;
    }

    public long getValue() {
        return m_value;
    }

    public String toString() {
        return ToString(null, null);
    }

    public String ToString(IFormatProvider provider) {
        return ToString(null, provider);
    }

    public String ToString(String format) {
        return ToString(format, null);
    }

    /**
     * Resolves the NumberFormatInfo from provider and formats the value with the Int64 type tag.
     */
    public String ToString(String format, IFormatProvider provider) {
        NumberFormatInfo numFormat = NumberFormatInfo.GetInstance(provider);
        return NumberFormater.format(format, numFormat, getValue(), Type.Int64Type);
    }

    /**
     * Static helper that formats any long rather than this instance. It passes Type.UInt64Type,
     * whereas the instance overload passes Type.Int64Type, so the formatter receives a different
     * type tag for the same bits.
     */
    public static String ToString(String format,
            IFormatProvider provider,
            long value) {
        NumberFormatInfo numFormat = NumberFormatInfo.GetInstance(provider);
        return NumberFormater.format(format, numFormat, value, Type.UInt64Type);
    }

    public boolean ToBoolean(IFormatProvider provider) {
        return Convert.ToBoolean(getValue());
    }

    public char ToChar(IFormatProvider provider) {
        return Convert.ToChar(getValue());
    }

    public byte ToSByte(IFormatProvider provider) {
        return Convert.ToSByte(getValue());
    }

    public int ToByte(IFormatProvider provider) {
        return Convert.ToByte(getValue());
    }

    public short ToInt16(IFormatProvider provider) {
        return Convert.ToInt16(getValue());
    }

    public int ToUInt16(IFormatProvider provider) {
        return Convert.ToUInt16(getValue());
    }

    public int ToInt32(IFormatProvider provider) {
        return Convert.ToInt32(getValue());
    }

    public int ToUInt32(IFormatProvider provider) {
        return Convert.ToUInt32(getValue());
    }

    /**
     * Identity conversion, so no range check or Convert call is involved.
     */
    public long ToInt64(IFormatProvider provider) {
        return getValue();
    }

    public long ToUInt64(IFormatProvider provider) {
        return Convert.ToUInt64(getValue());
    }

    public float ToSingle(IFormatProvider provider) {
        return Convert.ToSingle(getValue());
    }

    public double ToDouble(IFormatProvider provider) {
        return Convert.ToDouble(getValue());
    }

    public Decimal ToDecimal(IFormatProvider provider) {
        return Convert.ToDecimal(getValue());
    }

    /**
     * Always throws InvalidCastException, using the InvalidCast_FromTo resource with the source
     * and target type names.
     */
    public DateTime ToDateTime(IFormatProvider provider) {
        throw new InvalidCastException(Environment.GetResourceString("InvalidCast_FromTo", new String[]{
            "Int64", "DateTime"
        }));
    }

    /**
     * Converts a fresh copy from __Clone__, not this instance.
     */
    public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
        return Convert.DefaultToType((IConvertible)__Clone__(), conversionType, provider);
    }

    public static void main(String args[]) {
    }
}
