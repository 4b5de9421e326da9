/*
 * Wraps a 16-bit signed integer as a value-type object with comparison, equality, hashing,
 * parsing, formatting and conversions. The value lives in a short field but getValue and setValue
 * expose it as int, so callers work in int and setValue truncates. Parse overloads funnel into
 * Parse(String, int, IFormatProvider), which parses to a long with NumberFormater and checks it
 * against the short bounds. Formatting and most conversions delegate to NumberFormater and
 * Convert.
 */
package system;

import clr.runtime.NumberFormater;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;

public class ClrInt16 extends ValueType implements IComparable, IConvertible, IFormattable, IClrInt, Comparable {

    private short m_value;

    public static final short MaxValue = 32767;
    /**
     * 0xffff8000 is the int -32768; the cast to short keeps that value, giving the lowest 16-bit
     * number.
     */
    public static final short MinValue = (short) 0xffff8000;

    public ClrInt16() {
    }

    public ClrInt16(short value) {
        __Ctor__(value);
    }

    public void __Ctor__(short value) {
        m_value = value;
    }

    /**
     * The cast is lossless because getValue always returns a value that came from a short.
     */
    public java.lang.Object __Clone__() {
        return new ClrInt16((short) getValue());
    }

    public void __ZeroInit__() {
        setValue(0);
    }

    public void __Copy__(java.lang.Object o) {
        ClrInt16 other = (ClrInt16) o;
        setValue(other.getValue());
    }

    /**
     * Returns the plain difference rather than -1/0/1. Both operands lie in -32768..32767, so the
     * int subtraction cannot overflow; for example, 5 vs -3 returns 8. Null sorts first, and a
     * non-Int16 argument throws IllegalArgumentException.
     */
    public int CompareTo(java.lang.Object obj) {
        if (obj == null) {
            return 1;
        }
        if (obj == this) {
            return 0;
        }
        if (!(obj instanceof ClrInt16)) {
            throw new IllegalArgumentException("The parameter is not a Int16 type");
        }
        ClrInt16 int16 = (ClrInt16) obj;
        return getValue() - int16.getValue();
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
        if (!(obj instanceof ClrInt16)) {
            return false;
        } else {
            ClrInt16 int16 = (ClrInt16) obj;
            return getValue() == int16.getValue();
        }

    }

    /**
     * Duplicates the value into the upper half, so 1 hashes to 0x00010001 (65537). For negatives,
     * sign extension already fills the upper bits, so -1 hashes to -1.
     */
    public int hashCode() {
        int val = getValue();
        return val | (val << 16);
    }

    public int GetTypeCode() {
        return 7;
    }

    public static short Parse(String value) {
        return Parse(value, NumberStyles._Integer, null);
    }

    public static short Parse(String s, NumberStyles style) {
        NumberFormatInfo.ValidateParseStyle(style);
        return Parse(s, style, null);
    }

    public static short Parse(String s, int style) {
        NumberFormatInfo.ValidateParseStyle(style);
        return Parse(s, style, null);
    }

    public static short Parse(String s, IFormatProvider provider) {
        return Parse(s, NumberStyles._Integer, provider);
    }

    /**
     * Null throws ArgumentNullException and empty text throws ArgumentException.
     * NumberFormater.parseInt yields a long, so out-of-range text is caught here rather than
     * wrapped. For example, "40000" gives 40000, which is above Short.MAX_VALUE, and raises
     * OverflowException.
     */
    public static short Parse(String s, int style, IFormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if (s.length() == 0) {
            throw new ArgumentException("Empty value is not legal");
        }
        NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
        NumberFormatInfo.ValidateParseStyle(style);
        long answer = NumberFormater.parseInt(s, style, info, Type.Int16Type);
        if ((answer > Short.MAX_VALUE) || (answer < Short.MIN_VALUE)) {
            throw new OverflowException(Environment.GetResourceString("Overflow_Int16"));
        } else {
            return (short) answer;
        }
    }

    public static short Parse(String s, NumberStyles style, IFormatProvider provider) {
        return Parse(s, style.getValue(), provider);
    }

    /**
     * The narrowing cast keeps only the low 16 bits, so setValue(40000) stores -25536 (40000 -
     * 65536).
     */
    public void setValue(int v) {
        m_value = (short) v;
    }

    /**
     * Widened to int, so results always fall in -32768..32767.
     */
    public int getValue() {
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

    public String ToString(String format, IFormatProvider provider) {
        NumberFormatInfo numFormat = NumberFormatInfo.GetInstance(provider);
        return NumberFormater.format(format, numFormat, getValue(), Type.Int16Type);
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

    /**
     * The cast cannot lose data, since the stored value is already a short.
     */
    public short ToInt16(IFormatProvider provider) {
        return (short) getValue();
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

    public long ToInt64(IFormatProvider provider) {
        return Convert.ToInt64(getValue());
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
     * Always throws, because this type has no conversion to DateTime. The message is the
     * InvalidCast_FromTo resource filled with the two type names.
     */
    public DateTime ToDateTime(IFormatProvider provider) {
        throw new InvalidCastException(Environment.GetResourceString("InvalidCast_FromTo", new String[]{
            "Int16", "DateTime"
        }));
    }

    /**
     * Converts a fresh copy from __Clone__, so DefaultToType is handed the copy and not this
     * instance.
     */
    public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
        return Convert.DefaultToType((IConvertible)__Clone__(), conversionType, provider);
    }

    public static void main(String args[]) {
    }
}
