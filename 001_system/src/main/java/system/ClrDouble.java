/*
 * Wraps one double as a value-type object with ordering, equality, hashing, parsing, formatting
 * and IConvertible conversions. m_value is the only state, and __Ctor__, __ZeroInit__, __Copy__
 * and setValue overwrite it in place. Every Parse overload ends in Parse(String, int,
 * IFormatProvider). That method resolves a NumberFormatInfo, rewrites the text with
 * DecimalFormater, matches the culture's special symbols and otherwise calls Double.parseDouble.
 * TryParse wraps that method and reports its result through a ClrDouble. Formatting goes to
 * DecimalFormater and most conversions go to Convert.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.runtime.DecimalFormater;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;

public class ClrDouble extends ValueType implements IComparable, IFormattable,
        IConvertible, IClrDouble, Comparable {

    private double m_value;

    public static final double MaxValue = 1.7976931348623157E308D;
    /**
     * Negation of MaxValue; Parse uses it as the lower bound.
     */
    public static final double MinValue = -MaxValue;
    public static final double Epsilon = 4.9E-324D;
    /**
     * Java floating-point rules make these constant divisions yield NaN and the two infinities
     * without throwing.
     */
    public static final double NaN = 0.0 / 0.0;
    public static final double NegativeInfinity = -1.0 / 0.0;
    public static final double PositiveInfinity = 1.0 / 0.0;

    public ClrDouble() {
    }

    public ClrDouble(double value) {
        __Ctor__(value);
    }

    public void __Ctor__(double value) {
        m_value = value;
    }

    public java.lang.Object __Clone__() {
        return new ClrDouble(getValue());
    }

    public void __ZeroInit__() {
        setValue(0);
    }

    public void __Copy__(java.lang.Object o) {
        ClrDouble d = (ClrDouble) o;
        setValue(d.getValue());
    }

    /**
     * The < and > tests settle ordinary values; only equal values and NaN reach the later steps.
     * NaN sorts above everything and equal to NaN. For example, NaN vs 1.0 fails both tests, and
     * doubleToLongBits gives 0x7ff8000000000000 against 0x3ff0000000000000, so the result is 1.
     * Null sorts first.
     */
    public int CompareTo(java.lang.Object obj) {
        if (obj == null) {
            return 1;
        }
        if (obj == this) {
            return 0;
        }
        if (!(obj instanceof ClrDouble)) {
            throw new ArgumentException(Environment.GetResourceString("Arg_MustBeDouble"));
        }
        ClrDouble s = (ClrDouble) obj;
        double thisVal = getValue();
        double anotherVal = s.getValue();
        if (thisVal < anotherVal) {
            return -1;
        }
        if (thisVal > anotherVal) {
            return 1;
        }
        // 0.0 and -0.0 are == to each other, so they compare equal here before their
        // sign-differing bit patterns could order them.
        if (thisVal == 0.0 && anotherVal == 0.0) {
            return 0;
        }
        long thisBits = Double.doubleToLongBits(thisVal);
        long anotherBits = Double.doubleToLongBits(anotherVal);
        return thisBits == anotherBits ? 0 : ((thisBits < anotherBits)) ? -1 : 1;
    }

    public int compareTo(java.lang.Object o) {
        return CompareTo(o);
    }

    /**
     * Numeric equality, so 0.0 equals -0.0. The IsNaN test makes NaN equal NaN, which == alone
     * rejects. Null or any other type gives false.
     */
    public boolean equals(java.lang.Object obj) {
        if (!(obj instanceof ClrDouble)) {
            return false;
        }
        double tmp = ((ClrDouble) obj).getValue();
        double value = getValue();
        if (value == tmp) {
            return true;
        }
        return IsNaN(tmp) && IsNaN(value);
    }

    public int hashCode() {
        // doubleToLongBits folds all NaNs to one pattern, so every NaN gets the same hash.
        // Both zeros are mapped to positive zero first, because equals treats them as equal.
        long bits = Double.doubleToLongBits(getValue() == 0.0 ? 0.0 : getValue());
        return (int) (bits ^ (bits >>> 32));
    }

    public int GetTypeCode() {
        return 14;
    }

    public static boolean IsInfinity(double d) {
        return d == Double.POSITIVE_INFINITY || d == Double.NEGATIVE_INFINITY;
    }

    public static boolean IsNaN(double d) {
        // NaN is the only double not equal to itself.
        return d != d;
    }

    public static boolean IsNegativeInfinity(double d) {
        return d == Double.NEGATIVE_INFINITY;
    }

    public static boolean IsPositiveInfinity(double f) {
        return f == Double.POSITIVE_INFINITY;
    }

    public static double Parse(String s) {
        return Parse(s, 231, null);
    }

    public static double Parse(String s, NumberStyles style) {
        return Parse(s, style, null);
    }

    public static double Parse(String s, int style) {
        return Parse(s, style, null);
    }

    public static double Parse(String s, IFormatProvider provider) {
        return Parse(s, 231, provider);
    }

    public static double Parse(String s, NumberStyles style,
            IFormatProvider provider) {
        return Parse(s, style.getValue(), provider);
    }

    /**
     * Null throws ArgumentNullException and empty text throws ArgumentException before any format
     * info is read. The rewritten text is trimmed and compared with the culture's infinity and NaN
     * symbols before the hex flag check, so those symbols are accepted whatever the flag says.
     */
    public static double Parse(String s, int style,
            IFormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if (s.length() == 0) {
            throw new ArgumentException("Empty value is not legal");
        }
        NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
        // One-element array passed so manipulateString can hand a flag back; when it is set,
        // parsing ends in FormatException.
        boolean[] isHexNumber = new boolean[1];
        s = DecimalFormater.manipulateString(s, info, style, isHexNumber);
        try {
            if (s.trim().equals(info.get_NegativeInfinitySymbol())) {
                return Double.NEGATIVE_INFINITY;
            }
            if (s.trim().equals(info.get_PositiveInfinitySymbol())) {
                return Double.POSITIVE_INFINITY;
            }
            if (s.trim().equals(info.get_NaNSymbol())) {
                return Double.NaN;
            }
            if (isHexNumber[0]) {
                throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
            }
            double res = Double.parseDouble(s);
            // parseDouble returns infinity, not an error, for magnitudes that are too large. For
            // example, "1e400" gives positive infinity, which is above Double.MAX_VALUE, so it
            // becomes OverflowException.
            if (res > Double.MAX_VALUE || res < MinValue) {
                throw new OverflowException(Environment.GetResourceString("Overflow_Double"));
            } else {
                return res;
            }
        } catch (NumberFormatException exp) {
            throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
        }
    }

    public static boolean TryParse(String s, NumberStyles style, IFormatProvider provider, ClrDouble result) {
        return TryParse(s, style.getValue(), provider, result);
    }

    /**
     * Any exception from Parse turns into false. A null s sets r to 0, while a failed parse writes
     * back r's earlier value, so r keeps it. On success r receives the parsed number. r itself
     * must be non-null because it is read first.
     */
    public static boolean TryParse(String s, int style, IFormatProvider provider, ClrDouble r) {
        double result = r.getValue();
        NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
        if ((s == null) || (info == null)) {
            r.setValue(0);
            return false;
        }
        boolean success = false;
        try {
            double val = Parse(s, style, provider);
            result = val;
            success = true;
        } catch (java.lang.Exception e) {
            success = false;
        }
        r.setValue(result);
        return success;
    }

    public void setValue(double v) {
        m_value = v;
    }

    public double getValue() {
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
        double d = getValue();
        // True for both zeros because -0.0 == 0.0, so negative zero is formatted as plain 0.
        if (d == -0D) {
            d = 0D;
        }
        return DecimalFormater.format(format, numFormat, d, Type.DoubleType);
    }

    public boolean ToBoolean(IFormatProvider provider) {
        return Convert.ToBoolean(getValue());
    }

    public char ToChar(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "Double", "Char");
        // Always throws InvalidCastException, because there is no Double-to-Char conversion.
        throw new InvalidCastException(message);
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
        return getValue();
    }

    public Decimal ToDecimal(IFormatProvider provider) {
        return Convert.ToDecimal(getValue());
    }

    /**
     * Like ToChar, this only throws; the message fills the InvalidCast_FromTo resource with both
     * type names.
     */
    public DateTime ToDateTime(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "Double", "DateTime");
        throw new InvalidCastException(message);
    }

    /**
     * Passes a fresh copy from __Clone__, so DefaultToType works on the copy rather than on this
     * instance.
     */
    public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
        return Convert.DefaultToType((IConvertible)__Clone__(), conversionType, provider);
    }

    /**
     * Demo that sets "^" as the negative sign and "~" as the positive sign on a NumberFormatInfo.
     * It then prints a Decimal and the result of parsing "123 ^", which has a trailing custom
     * sign.
     */
    public static void main(String args[]) {
        NumberFormatInfo nfi1 = new NumberFormatInfo();
        nfi1.set_NegativeSign("^");
        nfi1.set_PositiveSign("~");
        Decimal d = new Decimal("-123");
        System.out.println(d);
        System.out.println(Decimal.Parse("123 ^", nfi1));
    }
}
