/*
 * Wraps a 32-bit float as a CLR-style value type. Ordering and equality follow float bit patterns:
 * CompareTo places NaN below every number and equal to another NaN, and it breaks ties between
 * numerically equal values with floatToIntBits, so -0.0 sorts below 0.0. equals and hashCode use
 * the same bits, so NaN equals NaN. The Parse overloads end in one method that normalizes the text
 * with DecimalFormater.manipulateString, parses it as a double and narrows it to float after a
 * range check. ToString formats -0 as +0, and ToChar and ToDateTime always throw
 * InvalidCastException.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.runtime.DecimalFormater;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;

public class ClrSingle extends ValueType implements IComparable,
		IFormattable, IConvertible, IClrFloat, Comparable {

	private float m_value;

	/**
	 * The largest finite float; MinValue is its negation.
	 */
	public static final float MaxValue = 3.40282346638528859e+38f;

	public static final float MinValue = -3.40282346638528859e+38f;

	/**
	 * This literal rounds to the smallest positive subnormal float, the same value as
	 * Float.MIN_VALUE.
	 */
	public static final float Epsilon = 1.4e-45f;

	public static final float NaN = 0.0f / 0.0f;

	public static final float NegativeInfinity = -(1.0f / 0.0f);

	public static final float PositiveInfinity = 1.0f / 0.0f;

	/**
	 * Parsing bounds that lie slightly beyond MaxValue in magnitude, so a double such as
	 * 3.4028235E38 still passes and the float cast rounds it to MaxValue.
	 */
	private static final double PARSE_MIN = -3.4028235678E38;

	private static final double PARSE_MAX = 3.4028235678E38;
	
	public ClrSingle() {
	}

	public ClrSingle(float value) {
		__Ctor__(value);
	}
	
	public void __Ctor__(float value) {
		m_value = value;
	}

	
	public java.lang.Object __Clone__() {
		return new ClrSingle(this.getValue());
	}

	
	public void __ZeroInit__() {
		this.setValue(0.0f);
	}

	
	public void __Copy__(java.lang.Object o) {
		ClrSingle other = (ClrSingle) o;
		this.setValue(other.getValue());
	}

	public int CompareTo(java.lang.Object obj) {
		// A null argument counts as smaller than any value.
		if (obj == null)
			return 1;
		if (obj == this)
			return 0;
		if (obj instanceof ClrSingle) {
			ClrSingle s = (ClrSingle) obj;
			float thisVal = this.getValue();
			float anotherVal = s.getValue();
			// Handles NaN before the numeric tests, because every < and > comparison with NaN is
			// false.
			if (ClrSingle.IsNaN(thisVal)) {
				if (ClrSingle.IsNaN(anotherVal))
					return 0;
				return -1;
			}
			if (ClrSingle.IsNaN(anotherVal))
				return 1;
			if (thisVal < anotherVal)
				return -1;
			if (thisVal > anotherVal)
				return 1;
			// Reached only when the values are numerically equal, so the bits decide only for +0.0
			// and -0.0: -0.0 has the sign bit set, is a negative int and sorts first.
			int thisBits = Float.floatToIntBits(thisVal);
			int anotherBits = Float.floatToIntBits(anotherVal);
			return thisBits == anotherBits ? 0 : (thisBits < anotherBits) ? -1
					: 1;
		}
		throw new ArgumentException(Environment
				.GetResourceString("Arg_MustBeSingle"));
	}

	
	public int compareTo(java.lang.Object o) {
		return CompareTo(o);
	}
	
	
	public boolean equals(java.lang.Object obj) {
		// A bitwise match makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==, and it agrees
		// with hashCode.
		return (obj instanceof ClrSingle)
				&& (Float.floatToIntBits(((ClrSingle) obj).getValue()) == Float
						.floatToIntBits(this.getValue()));
	}
	
	@Override
	public int hashCode() {
		return Float.floatToIntBits(getValue());
	}
	
	public int GetTypeCode() {
		return 13;
	}

	public static boolean IsInfinity(float f) {
		return (f == Float.POSITIVE_INFINITY)
				|| (f == Float.NEGATIVE_INFINITY);
	}

	public static boolean IsNaN(float f) {
		// NaN is the only float that is not equal to itself.
		return f != f;
	}

	public static boolean IsNegativeInfinity(float f) {
		return (f == Float.NEGATIVE_INFINITY);
	}

	public static boolean IsPositiveInfinity(float f) {
		return (f == Float.POSITIVE_INFINITY);
	}


	// 231 = Float | AllowThousands
	public static float Parse(String s) {
		return Parse(s, 231, null);
	}

	
	public static float Parse(String s, NumberStyles style) {
		return Parse(s, style, null);
	}

	
	public static float Parse(String s, int style) {
		return Parse(s, style, null);
	}

	
	public static float Parse(String s, IFormatProvider provider) {
		return Parse(s, 231, provider);
	}

	
	public static float Parse(String s, NumberStyles style,
			IFormatProvider provider) {
		return Parse(s, style.getValue(), provider);
	}

	
	public static float Parse(String s, int style, IFormatProvider provider) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}

		// An empty string raises ArgumentException here, not FormatException.
		if (s.length() == 0) {
			throw new ArgumentException("Empty value is not legal");
		}

		NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
		// A one-element array acts as an out parameter that manipulateString sets when it treats
		// the text as hexadecimal.
		boolean[] isHexNumber = new boolean[1];
		s = DecimalFormater.manipulateString(s, info, style, isHexNumber);

		double d;
		try {
			// Text flagged as hex is rejected. This FormatException is not a
			// NumberFormatException, so the catch below lets it pass unchanged.
			if (isHexNumber[0]) {
				throw new FormatException(Environment
						.GetResourceString("Format_InvalidString"));
			} else {
				// Any text that Java's double parser rejects ends up in the catch as
				// FormatException.
				d = Double.parseDouble(s);
			}
		} catch (NumberFormatException exp) {
			throw new FormatException(Environment
					.GetResourceString("Format_InvalidString"));
		}

		// The bounds are exclusive, so a parsed infinity overflows. A NaN fails both comparisons
		// and is returned as NaN.
		if ((d >= PARSE_MAX) || (d <= PARSE_MIN)) {
			throw new OverflowException(Environment
					.GetResourceString("Overflow_Single"));
		}
		return (float) d;
	}

	public void setValue(float v) {
		m_value = v;
	}

	public float getValue() {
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
		float f = getValue();
		// converts to positive zero
		if (f == -0) {
			// The test above is true for both +0.0f and -0.0f, because IEEE equality ignores the
			// sign of zero; either one is stored as +0.0f before formatting.
			f = 0.0f;
		}

		return DecimalFormater.format(format, numFormat, f, Type.SingleType);
	}

	public boolean ToBoolean(IFormatProvider provider) {
		return Convert.ToBoolean(this.getValue());
	}

	public char ToChar(IFormatProvider provider) {
		// Always throws; the message is the InvalidCast_FromTo resource filled in with the source
		// and target type names.
		String format = ResMgr.GetResourceString("InvalidCast_FromTo");
		String message = StringStaticWrapper.Format(format,
				"Single", "Char");
		throw new InvalidCastException(message);
	}

	public byte ToSByte(IFormatProvider provider) {
		return Convert.ToSByte(this.getValue());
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

	public int ToInt32(IFormatProvider provider) {
		return Convert.ToInt32(this.getValue());
	}

	public int ToUInt32(IFormatProvider provider) {
		return Convert.ToUInt32(this.getValue());
	}

	public long ToInt64(IFormatProvider provider) {
		return Convert.ToInt64(this.getValue());
	}

	public long ToUInt64(IFormatProvider provider) {
		return Convert.ToUInt64(this.getValue());
	}

	public float ToSingle(IFormatProvider provider) {
		// Returns the stored float unchanged.
		return this.getValue();
	}

	public double ToDouble(IFormatProvider provider) {
		return Convert.ToDouble(this.getValue());
	}

	public Decimal ToDecimal(IFormatProvider provider) {
		return Convert.ToDecimal(this.getValue());
	}

	public DateTime ToDateTime(IFormatProvider provider) {
		String format = ResMgr.GetResourceString("InvalidCast_FromTo");
		String message = StringStaticWrapper.Format(format,
				"Single", "DateTime");
		throw new InvalidCastException(message);
	}

	public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
		// DefaultToType receives a separate ClrSingle, not this instance.
		return Convert.DefaultToType((IConvertible) this.__Clone__(),
				conversionType, provider);
	}

	
	private String cleanZeros(String tmp){
		int indx = tmp.indexOf('E');
		if((indx != -1)&& Character.isDigit(tmp.charAt(indx+1))){// double of this mask 0.0 E+10
			return tmp.substring(0, indx+1)+'+'+tmp.substring(indx+1);
			
		}
		indx = tmp.indexOf('.');
		if(indx == -1){
			return tmp;
		}
		if(tmp.equals( "0.0")){ 
			return "0";
		}
		StringBuffer sb = new StringBuffer();
		String sub = tmp.substring(0, indx);
		sb.append(sub);
		
		sub = tmp.substring(indx);
		int i =sub.length();
		boolean finish = false;//to know if it is possible to break
		while((i>0) && ! finish ){
			i--;
			if(sub.charAt(i) != '0'){
				finish=true;
			}
		}
		if((finish) && (i!=0)){
			sb.append(sub.substring(0,i+1));
		}
		return sb.toString();
	}
}
