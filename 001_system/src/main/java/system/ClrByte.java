/*
 * Models an unsigned 8-bit value stored in an int, with runtime hooks for zeroing, copying and
 * cloning. Every write path masks with 0xff, through getAsUnsigned for a Java byte or setValue for
 * an int, so the stored value never goes below 0 or above 255. All Parse overloads end in the
 * (String, int, IFormatProvider) one, which reads the text as a 32-bit integer and narrows it
 * through Convert.ToByte. Formatting and most IConvertible methods hand the unsigned value on to
 * NumberFormater or Convert.
 */
package system;

import clr.runtime.NumberFormater;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;

public class ClrByte extends ValueType implements IComparable, IFormattable,IConvertible, IClrInt,Comparable {
	/**
	 * Unsigned byte value kept in an int.
	 */
	private int m_value;
	
	public static final int MaxValue = 0xff; //(1 << 8) -1 
	public static final int MinValue = 0;
	
	public ClrByte(){
		//no-arg constructor
	}

	public ClrByte(byte v){
		__Ctor__(v);
	}
	
	/**
	 * Java bytes are signed, so a plain assignment would store (byte)0xC8 as -56; masking keeps it
	 * as 200.
	 */
	public void __Ctor__(byte v){
		/**
		 * The following statements are not equivalent in Java:
		 * 1. m_value = value;
		 * 2. m_value = value & 0xff;
		 */
		m_value = getAsUnsigned(v);
	}
	
	@Override
	public java.lang.Object __Clone__() {
		// Narrowing to byte and then unmasking in the constructor round-trips the value: 200
		// becomes (byte)-56 and is restored to 200.
		return new ClrByte((byte)this.getValue());
	}


	@Override
	public void __ZeroInit__() {
		this.setValue(0);	
	}

	@Override
	public void __Copy__(java.lang.Object d){
		ClrByte dd = (ClrByte) d;
		this.setValue(dd.getValue());
	}
	
	public int CompareTo(java.lang.Object obj) {
		if (obj == null) {
			return 1;
		}
		
		if(obj == this)
			return 0;
		
		if (obj instanceof ClrByte) {
			ClrByte b = (ClrByte) obj;
			// Both sides lie in 0..255, so the difference stays within -255..255 and cannot
			// overflow; for example, 10 against 200 gives -190. Null sorts below any instance, and
			// other types throw ArgumentException.
			return this.getValue() - b.getValue();
		}
		throw new ArgumentException(Environment.GetResourceString("Arg_MustBeByte"));
	}
	
	public int compareTo(java.lang.Object value){
		return CompareTo(value);
	}

	
	public boolean equals(java.lang.Object obj) {
		if(obj==null)
			return false;
		
		if(obj == this)
			return true;
		
		if (obj instanceof ClrByte) {
			ClrByte b = (ClrByte) obj;
			return (this.getValue() == b.getValue());
		}
		return false;
	}

	@Override
	public int GetTypeCode() {
		return 6;
	}

	public static int Parse(String s) {
		// Uses style 7 with no provider; the three-argument int overload validates it.
		return Parse(s, 7, null);
	}

	public static int Parse(String s, NumberStyles style) {
		// The style is validated here and again in the three-argument int overload that this call
		// reaches.
		NumberFormatInfo.ValidateParseStyle(style);
		return Parse(s, style, null);
	}
	
	public static int Parse(String s, int style) {
		NumberFormatInfo.ValidateParseStyle(style);
		return Parse(s, style, null);
	}

	public static int Parse(String s, IFormatProvider provider) {
		return Parse(s, 7, provider);
	}

	public static int Parse(String s, NumberStyles style,IFormatProvider provider) {
		return Parse(s, style.getValue(), provider);
	}
	
	/**
	 * Checks run in order: null throws ArgumentNullException, an empty string throws
	 * FormatException before any provider lookup, and then the style is validated. The parser is
	 * given the Int32 type rather than the byte type, and its long result is narrowed by
	 * Convert.ToByte.
	 */
	public static int Parse(String s, int style,IFormatProvider provider) {
		if(s==null)
			throw new ArgumentNullException("s");
		
		if(s.length()==0)
			throw new FormatException();
		
		NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
		NumberFormatInfo.ValidateParseStyle(style);
		long answer = NumberFormater.parseInt(s, style, info,Type.Int32Type);
		
		return Convert.ToByte(answer);
	}

	/**
	 * The hash is the value itself, which matches equals because both use the same unsigned int.
	 */
	public int hashCode(){
		return this.getValue();
	}
	
	public static int getAsUnsigned(byte b){
		return b & 0xff;  // 1111 1111
	} 
	
	public void setValue(int v){
		// Keeps only the low eight bits: 256 stores 0 and 300 stores 44.
		m_value = v & 0xff;
	}
	
	public int getValue(){
		return this.m_value;
	}
	
	public String toString() {
		// Passes null for both format and provider, so the output depends on how
		// NumberFormatInfo.GetInstance and NumberFormater treat nulls.
		return ToString(null,null);
	}
	
	public String ToString(IFormatProvider provider) {
		return ToString(null,provider);
	}
	
	public String ToString(String format){
		return ToString(format,null);
	}
	
	public String ToString(String format, IFormatProvider provider) {
		NumberFormatInfo numFormat = NumberFormatInfo.GetInstance(provider);
		return NumberFormater.format(format, numFormat, this.getValue(), Type.ByteType);
	}

	@Override
	public boolean ToBoolean(IFormatProvider provider) {
		// The cast yields a signed byte, so 200 arrives as -56; any value from 1 to 255 stays
		// non-zero after the cast.
		return Convert.ToBoolean((byte)this.getValue());
	}

	@Override
	public char ToChar(IFormatProvider provider) {
		return Convert.ToChar(this.getValue());
	}

	@Override
	public byte ToSByte(IFormatProvider provider) {
		return Convert.ToSByte(this.getValue());
	}

	@Override
	public int ToByte(IFormatProvider provider) {
		// The value is already in byte range, so it is returned directly without going through
		// Convert.
		return this.getValue();
	}

	@Override
	public short ToInt16(IFormatProvider provider) {
		return Convert.ToInt16(this.getValue());
	}

	@Override
	public int ToUInt16(IFormatProvider provider) {
		return Convert.ToUInt16(this.getValue());
	}

	@Override
	public int ToInt32(IFormatProvider provider) {
		return Convert.ToInt32(this.getValue());
	}

	@Override
	public int ToUInt32(IFormatProvider provider) {
		return Convert.ToUInt32(this.getValue());
	}

	@Override
	public long ToInt64(IFormatProvider provider) {
		return Convert.ToInt64(this.getValue());
	}

	@Override
	public long ToUInt64(IFormatProvider provider) {
		return Convert.ToUInt64(this.getValue());
	}

	@Override
	public float ToSingle(IFormatProvider provider) {
		return Convert.ToSingle(this.getValue());
	}

	@Override
	public double ToDouble(IFormatProvider provider) {
		return Convert.ToDouble(this.getValue());
	}

	@Override
	public Decimal ToDecimal(IFormatProvider provider) {
		return Convert.ToDecimal(this.getValue());
	}

	@Override
	public DateTime ToDateTime(IFormatProvider provider) {
		// Byte never converts to DateTime, so this always throws InvalidCastException.
		throw new  InvalidCastException (Environment.GetResourceString("InvalidCast_FromTo", new String[] { "Byte", "DateTime" }));
	}

	@Override
	public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
		// Hands a copy made by __Clone__ to Convert.DefaultToType instead of this instance.
		return Convert.DefaultToType((IConvertible) this.__Clone__(), conversionType, provider);
	}
}
