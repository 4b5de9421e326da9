/*
 * Wraps a 32-bit signed integer as a value-type object offering ordering, equality, hashing,
 * parsing, formatting and IConvertible conversions. m_value is the only state, and __Ctor__,
 * __ZeroInit__, __Copy__ and setValue rewrite it. All Parse overloads lead to Parse(String, int,
 * IFormatProvider), which obtains a NumberFormatInfo, validates the style, parses to a long with
 * NumberFormater and range-checks the result. ToString and the conversions delegate to
 * NumberFormater and Convert.
 */
package system;

import clr.runtime.NumberFormater;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;

public class ClrInt32 extends ValueType implements IComparable, IFormattable, 
        IConvertible, IClrInt, Comparable {

    private int m_value;

    public static final int MaxValue = 2147483647;
    /**
     * As an int literal, 0x80000000 is -2147483648, the smallest 32-bit value.
     */
    public static final int MinValue = 0x80000000;

    public ClrInt32() {
    }

    public ClrInt32(int value) {
        __Ctor__(value);
    }

    public void __Ctor__(int value) {
        m_value = value;
    }

    /**
     * Returns a new, separate ClrInt32, so setValue on the copy leaves the original unchanged.
     */
    public java.lang.Object __Clone__() {
        return new ClrInt32(getValue());
    }

    public void __ZeroInit__() {
        setValue(0);
    }

    /**
     * Overwrites this value from another ClrInt32; any other argument type fails with
     * ClassCastException at the cast.
     */
    public void __Copy__(java.lang.Object o) {
        ClrInt32 other = (ClrInt32) o;
        setValue(other.getValue());
    }

    /**
     * Uses explicit comparisons rather than subtraction, because a - b can overflow for int. For
     * example, MaxValue minus -1 wraps to MinValue and would report the wrong order. Null sorts
     * first, and a non-Int32 argument throws IllegalArgumentException.
     */
    public int CompareTo(java.lang.Object obj) {
        if (obj == null) {
            return 1;
        }
        if (obj == this) {
            return 0;
        }
        if (!(obj instanceof ClrInt32)) {
            throw new IllegalArgumentException("The parameter is not a Int32 type");
        }
        int a = getValue();
        int b = ((ClrInt32) obj).getValue();
        // Reads as: a < b gives -1, otherwise unequal gives 1, otherwise 0.
        return a < b ? -1 : a != b ? 1 : 0;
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
        if (!(obj instanceof ClrInt32)) {
            return false;
        } else {
            ClrInt32 int32 = (ClrInt32) obj;
            return getValue() == int32.getValue();
        }
    }

    /**
     * The value is its own hash, which agrees with equals since equal values share one int.
     */
    public int hashCode() {
        return getValue();
    }

    public int GetTypeCode() {
        return 9;
    }

    public static int Parse(String value) {
        return Parse(value, NumberStyles._Integer, null);
    }

    public static int Parse(String s, NumberStyles style) {
        NumberFormatInfo.ValidateParseStyle(style);
        return Parse(s, style, null);
    }

    public static int Parse(String s, int style) {
        NumberFormatInfo.ValidateParseStyle(style);
        return Parse(s, style, null);
    }

    public static int Parse(String s, IFormatProvider provider) {
        return Parse(s, NumberStyles._Integer, provider);
    }

    public static int Parse(String s, NumberStyles style,
            IFormatProvider provider) {
        return Parse(s, style.getValue(), provider);
    }

    /**
     * Null throws ArgumentNullException, and empty text throws FormatException here, unlike the
     * Int16 and Int64 variants. The long from NumberFormater.parseInt is bounded to the int range,
     * so "3000000000" exceeds Integer.MAX_VALUE and raises OverflowException rather than wrapping.
     */
    public static int Parse(String s, int style,
            IFormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if (s.length() == 0) {
            throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
        }
        NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
        NumberFormatInfo.ValidateParseStyle(style);
        long answer = NumberFormater.parseInt(s, style, info, Type.Int32Type);
        if ((answer > Integer.MAX_VALUE) || (answer < Integer.MIN_VALUE)) {
            throw new OverflowException(Environment.GetResourceString("Overflow_Int32"));
        } else {
            return (int) answer;
        }
    }

    public void setValue(int v) {
        m_value = v;
    }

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

    /**
     * Delegates formatting to NumberFormater with the Int32 type tag and the NumberFormatInfo
     * resolved from provider.
     */
    public String ToString(String format, IFormatProvider provider) {
        NumberFormatInfo numFormat = NumberFormatInfo.GetInstance(provider);
        return NumberFormater.format(format, numFormat, getValue(), Type.Int32Type);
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

    /**
     * Identity conversion that returns the stored value without calling Convert.
     */
    public int ToInt32(IFormatProvider provider) {
        return getValue();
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
     * Always throws InvalidCastException; the message is the InvalidCast_FromTo resource filled
     * with the two type names.
     */
    public DateTime ToDateTime(IFormatProvider provider) {
        throw new InvalidCastException(Environment.GetResourceString("InvalidCast_FromTo", new String[]{
            "Int32", "DateTime"
        }));
    }

    /**
     * Passes a copy from __Clone__ to DefaultToType rather than this instance.
     */
    public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
        return Convert.DefaultToType((IConvertible)__Clone__(), conversionType, provider);
    }

    public static void main(String args[]) {
    }
}
