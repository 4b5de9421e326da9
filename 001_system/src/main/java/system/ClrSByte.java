/*
 * Wraps a signed 8-bit value as a CLR-style value type, storing it in a Java byte and widening it
 * to int through getValue for comparison, hashing, formatting and conversion. All Parse overloads
 * end in Parse(String, int, IFormatProvider), which parses through NumberFormater into a long and
 * range-checks the result against -128..127 itself. Most ToXxx conversions pass the widened int to
 * Convert, and ToType hands a fresh clone to Convert.DefaultToType. __Ctor__, __ZeroInit__,
 * __Copy__ and __Clone__ are the runtime's construction, zeroing and value-copy hooks.
 */
package system;

import clr.runtime.NumberFormater;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;

public class ClrSByte extends ValueType implements IComparable,
		IConvertible, IFormattable, IClrInt, Comparable {

	/**
	 * A two's-complement byte that getValue sign-extends, so the bits 0x80 read back as -128.
	 */
	private byte m_value;

	public static final byte MaxValue = (byte)0x7F;

	public static final byte MinValue = (byte)0x80;

	public ClrSByte() {
	}

	public ClrSByte(byte value) {
		__Ctor__(value);
	}
	
	public void __Ctor__(byte value) {
		m_value = value;
	}

	
	public java.lang.Object __Clone__() {
		// The int from getValue always comes from a byte, so casting it back loses nothing.
		return new ClrSByte( (byte) this.getValue());
	}
	
	public void __ZeroInit__() {
		// setValue keeps only the low 8 bits, so 0 is stored as a zero byte.
		this.setValue(0);
	}

	public void __Copy__(java.lang.Object o) {
		// Throws ClassCastException if o is not a ClrSByte.
		ClrSByte other = (ClrSByte) o;
		this.setValue(other.getValue());
	}

	public int CompareTo(java.lang.Object obj) {
		// A null argument counts as smaller than any value.
		if (obj == null)
			return 1;
		if (obj == this)
			return 0;
		if (obj instanceof ClrSByte) {
			ClrSByte sb = (ClrSByte) obj;
			// Both operands lie in -128..127, so the difference lies in -255..255 and cannot
			// overflow; for example, 5 compared with -3 gives 8.
			return this.getValue() - sb.getValue();
		}
		throw new ArgumentException("The parameter is not a Byte type");
	}
	
	public int compareTo(java.lang.Object o) {
		// Bridges java.lang.Comparable to CompareTo, so Java sorting uses the same ordering.
		return CompareTo(o);
	}
	
	public boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj instanceof ClrSByte) {
			ClrSByte sb = (ClrSByte) obj;
			return (this.getValue() == sb.getValue());
		}
		return false;
	}
	
	public int GetTypeCode() {
		return 5;
	}


	public static byte Parse(String str) {
		return Parse(str, NumberStyles._Integer, null);
	}

	
	public static byte Parse(String s, NumberStyles style) {
		NumberFormatInfo.ValidateParseStyle(style);
		return Parse(s, style, null);
	}

	
	public static byte Parse(String s, int style) {
		NumberFormatInfo.ValidateParseStyle(style);
		return Parse(s, style, null);
	}

	
	public static byte Parse(String s, IFormatProvider provider) {
		return Parse(s, NumberStyles._Integer, provider);
	}

	
	public static byte Parse(String s, NumberStyles style,
			IFormatProvider provider) {
		return Parse(s, style.getValue(), provider);
	}

	
	public static byte Parse(String s, int style, IFormatProvider provider) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		
		if (s.length() == 0) {
			throw new FormatException();
		}
		NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
		NumberFormatInfo.ValidateParseStyle(style);

		// The parser is given Type.Int32Type, so the SByte range is checked below. For example,
		// "200" parses but fails 200 <= 127 and raises OverflowException, while "-128" is returned
		// as (byte)-128.
		long answer = NumberFormater.parseInt(s, style, info,
				Type.Int32Type);
		if ((answer <= MaxValue) && (answer >= MinValue)) {
			return (byte) answer;
		} else {
			throw new OverflowException(Environment
					.GetResourceString("Overflow_SByte"));
		}
	}

	public int hashCode() {
		// Mixes the value with itself shifted left by 8: 1 gives 1 ^ 256 = 257, and -1 gives -1 ^
		// -256 = 255.
		return (this.getValue() ^ (this.getValue() << 8));
	}


	public void setValue(int v) {
		// The narrowing cast keeps only the low 8 bits, so setValue(200) stores -56.
		m_value = (byte) v;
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
		return NumberFormater.format(format, numFormat, this.getValue(), Type.SByteType);
	}

	
	public boolean ToBoolean(IFormatProvider provider) {
		return Convert.ToBoolean(this.getValue());
	}


	public char ToChar(IFormatProvider provider) {
		 return Convert.ToChar(this.getValue());
	}

	
	public byte ToSByte(IFormatProvider provider) {
		// Returns the stored byte as it is, with no Convert call.
		return (byte)getValue();
	}

	
	public int ToByte(IFormatProvider provider) {
		return Convert.ToByte(this.getValue());
	}

	
	public short ToInt16(IFormatProvider provider) {
		return Convert.ToInt16(this.getValue());
	}

	
	public int ToUInt16(IFormatProvider provider) {
		return Convert.ToUInt16(this.getValue());
	}

	 
	public int ToInt32(IFormatProvider provider)  {
		// Any sbyte fits in an int, so the widened value is returned directly.
		return this.getValue();
	}

	
	public int ToUInt32(IFormatProvider provider) {
		return Convert.ToUInt32(this.getValue());
	}

	
	public long ToInt64(IFormatProvider provider)  {
		return Convert.ToInt64(this.getValue());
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
				"InvalidCast_FromTo", new String[] { "SByte", "DateTime" }));
	}

	
	public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
		// DefaultToType receives a separate ClrSByte, not this instance.
		return Convert.DefaultToType((IConvertible) this.__Clone__(),
				conversionType, provider);
	}

	public static void main(String[] args) {

	}

  

}
