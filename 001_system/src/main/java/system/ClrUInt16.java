/*
 * Holds an unsigned 16-bit value in an int masked to 0..65535, so each write through __Ctor__ or
 * setValue wraps into that range. All Parse overloads end in Parse(String, int, IFormatProvider),
 * which parses through NumberFormater into a long and narrows the result with Convert.ToUInt16.
 * Comparison, hashing and the ToXxx conversions work on the masked int, and __Clone__ goes back
 * through the short constructor, which masks the value again.
 */
package system;

import clr.runtime.NumberFormater;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;

public class ClrUInt16 extends ValueType implements IComparable,
		IFormattable, IConvertible, IClrInt, Comparable {

	/**
	 * Invariant: always in 0..0xffff, whatever was passed in.
	 */
	private int m_value;

	public static final int MaxValue = 0xffff;

	public static final int MinValue = 0;

	public ClrUInt16() {
	}

	
	public ClrUInt16(short value) {
		__Ctor__(value);
	}

	//it has to be UInt16
	public void __Ctor__(short value) {
		// The mask undoes sign extension, so a short of -1 is stored as 65535.
		m_value = 0xffff & (int)value;
	}
	
	
	
	public java.lang.Object __Clone__() {
		// 65535 casts to the short -1, and the constructor masks it back to 65535, so the round
		// trip is exact.
		return new ClrUInt16((short) this.getValue());
	}
	
	
	public void __ZeroInit__() {
		this.setValue(0);
	}

	public void __Copy__(java.lang.Object o) {
		ClrUInt16 other = (ClrUInt16) o;
		this.setValue(other.getValue());
	}

	public int GetTypeCode() {
		return 8;
	}

	public int CompareTo(java.lang.Object obj) {
		// A null argument counts as smaller than any value.
		if (obj == null)
			return 1;
		if (obj == this)
			return 0;
		if (obj instanceof ClrUInt16) {
			ClrUInt16 int16 = (ClrUInt16) obj;
			// Both values lie in 0..65535, so the difference cannot overflow int.
			return this.getValue() - int16.getValue();
		}
		throw new IllegalArgumentException("The parameter is not a UInt16 type");
	}

	public int compareTo(java.lang.Object o) {
		return CompareTo(o);
	}
	
	
	public boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj instanceof ClrUInt16) {
			ClrUInt16 uint16 = (ClrUInt16) obj;
			return (this.getValue() == uint16.getValue());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The value is its own hash, so distinct values never collide.
		return this.getValue();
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

	public static int Parse(String s, int style, IFormatProvider provider) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		if (s.length() == 0) {
			throw new ArgumentException("Empty value is not legal");
		}
		NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
		NumberFormatInfo.ValidateParseStyle(style);

		// The text is parsed against the UInt64 range, and the 16-bit range is left to
		// Convert.ToUInt16.
		long answer = NumberFormater.parseInt(s, style, info,
				Type.UInt64Type);
		int intAnswer = Convert.ToUInt16(answer);

		return intAnswer;
	}

	public static int Parse(String s, NumberStyles style,
			IFormatProvider provider) {
		return Parse(s, style.getValue(), provider);
	}


	public void setValue(int v) {
		// Wraps out-of-range input: setValue(70000) stores 70000 - 65536 = 4464.
		m_value = (0xffff & v);
	}

	public int getValue() {
		return m_value;
	}

	public String toString() {
		return this.ToString(null, null);
	}

	public String ToString(IFormatProvider provider) {
		return this.ToString(null, provider);
	}

	public String ToString(String format) {
		return this.ToString(format, null);
	}

	public String ToString(String format, IFormatProvider provider) {
		NumberFormatInfo numFormat = NumberFormatInfo.GetInstance(provider);
		return NumberFormater.format(format, numFormat,
				getValue(), Type.UInt16Type);
	}

	public boolean ToBoolean(IFormatProvider provider) {
		return Convert.ToBoolean(this.getValue());
	}

	public char ToChar(IFormatProvider provider) {
		return Convert.ToChar(this.getValue());
	}

	public byte ToSByte(IFormatProvider provider) {
		return Convert.ToSByte(this.getValue());
	}

	public int ToByte(IFormatProvider provider) {
		return Convert.ToByte(this.getValue());
	}

	public short ToInt16(IFormatProvider provider) {
		return Convert.ToInt16$S$Convert$I$(this.getValue());

	}

	public int ToUInt16(IFormatProvider provider) {
		return Convert.ToUInt16$US$Convert$I$(this.getValue());
	}

	public int ToInt32(IFormatProvider provider) {
		return Convert.ToInt32(this.getValue());
	}

	public int ToUInt32(IFormatProvider provider) {
		return Convert.ToUInt32(this.getValue());
	}

	public long ToInt64(IFormatProvider provider) {
		return Convert.ToInt64$J$Convert$I$(this.getValue());
	}

	public long ToUInt64(IFormatProvider provider) {
		return Convert.ToUInt64(this.getValue());
	}

	public float ToSingle(IFormatProvider provider) {
		return Convert.ToSingle(this.getValue());
	}

	public double ToDouble(IFormatProvider provider) {
		return Convert.ToDouble(this.getValue());
	}

	public Decimal ToDecimal(IFormatProvider provider) {
		return Convert.ToDecimal(this.getValue());
	}

	public DateTime ToDateTime(IFormatProvider provider) {
		// This conversion always throws, whatever the value.
		throw new InvalidCastException(Environment.GetResourceString(
				"InvalidCast_FromTo", new String[] { "UInt16", "DateTime" }));
	}

	public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
		// DefaultToType receives a separate ClrUInt16, not this instance.
		return Convert.DefaultToType((IConvertible) this.__Clone__(),
				conversionType, provider);
	}
}
