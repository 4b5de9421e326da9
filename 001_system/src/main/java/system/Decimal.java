/*
 * Decimal stores an arbitrary-precision BigDecimal but keeps it within a fixed-point decimal
 * model: magnitude at most 79228162514264337593543950335, and scale at most 28. Most construction
 * and arithmetic paths round excess scale half-even to 28 and throw OverflowException outside
 * MinValue..MaxValue. Integer-type conversions range-check before narrowing. GetBits and
 * GetObjectData use fitTo96Bits to split the unscaled value into lo, mid and hi 32-bit words plus
 * a flags word, with the sign in the top bit and the scale in bits 16-23. The int[] constructor
 * and the serialization constructor rebuild a value from that same layout.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.runtime.DecimalFormater;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public final class Decimal extends ValueType implements  
		IComparable, IFormattable,
		IConvertible,ISerializable, Serializable 
	{
	/**
	 * Top bit of the flags word; set means the value is negative.
	 */
	private static final int SIGN_FLAG = 0x80000000; // 1000 0000 0000 0000
														// 0000 0000 0000 0000
	private static final int SCALE_SHIFT = 16;

	/**
	 * MaxValue and MinValue use the unchecked (String, boolean) constructor because the checked
	 * paths compare against MaxValue._value, and that field is still null while these two are
	 * being built.
	 */
	public static final Decimal MaxValue = new Decimal("79228162514264337593543950335", true);
	public static final Decimal MinValue = new Decimal("-79228162514264337593543950335", true);
	/**
	 * MinusOne, One and Zero must stay declared after MaxValue and MinValue: their checked
	 * constructor reads both bounds during static initialisation.
	 */
	public static final Decimal MinusOne = new Decimal("-1");//would not need the overload (string, bool)
	public static final Decimal One = new Decimal("1");
	public static final Decimal Zero = new Decimal("0");

	private static final BigDecimal MaxLong 
		= new BigDecimal((double) Long.MAX_VALUE);
	private static final BigDecimal MinLong 
		= new BigDecimal((double) Long.MIN_VALUE);
	private BigDecimal _value;
	
	private boolean _roundToString = false;

	/**
	 * Parses without scale rounding or range checks; the boolean only selects this overload.
	 */
	private Decimal(String value, boolean ignore) 
	{
  			if (value == null) {
  				throw new ArgumentNullException("value");
  			}
  			
  			if (value.length() == 0) {
  				throw new ArgumentException("Empty value is not legal");
  			}
  			
  			_value = new BigDecimal(value);

	}
	
	/**
	 * Reads the four words written by GetObjectData and rebuilds the value through the word-based
	 * initialiser.
	 */
	protected Decimal(SerializationInfo info, StreamingContext context) {
		int lo = info.GetInt32("lo");
		int mid = info.GetInt32("mid");
		int hi = info.GetInt32("hi");
		int flags = info.GetInt32("flags");
		// The shift is arithmetic, so a negative flags word sign-extends. The byte cast keeps only
		// the low 8 bits: for 0x80020000 the shift gives 0xFFFF8002, and the cast gives scale 2.
		int scale = flags >> SCALE_SHIFT;//drops the last 16 bits
		boolean isNegative = (flags & SIGN_FLAG) != 0;
		this.__Ctor__(lo , mid , hi , isNegative , (byte)scale);
	}

	/**
	 * Keeps the given BigDecimal as is, with no scale rounding, and only checks it against
	 * MinValue..MaxValue. Arithmetic methods round to 28 places before calling this.
	 */
	public Decimal(BigDecimal value) 
	{
		_value = value;
		if (		_value.compareTo(Decimal.MaxValue._value) <= 0 && 
					_value.compareTo(Decimal.MinValue._value) >= 0)
		{
			return;
		} 
		else 
		{
			throw new OverflowException(
					Environment
							.GetResourceString("Overflow_Decimal"));
		}
	}

	public Decimal(String value) {
		this.__Ctor__(value);
	}
	
	/**
	 * An unparsable string makes BigDecimal throw NumberFormatException, which Parse turns into
	 * FormatException. Exponent forms such as "1.5E3" are accepted.
	 */
	public void __Ctor__(String value) {
  			if (value == null) {
  				throw new ArgumentNullException("value");
  			}
  			
  			if (value.length() == 0) {
  				throw new ArgumentException("Empty value is not legal");
  			}
  			
  			_value = new BigDecimal(value);
  			// Rounding comes before the range check, so a string with 29 fractional digits is
  			// stored at 28 places, half-even, rather than rejected.
  			if (_value.scale() > 28) {
  			_value = _value.setScale(
					28 , 
					BigDecimal.ROUND_HALF_EVEN);
  			}
  			if (_value.compareTo(Decimal.MaxValue._value) <= 0 && 
		_value.compareTo(Decimal.MinValue._value) >= 0)
  			{
  				return;
  			} else 
  			{
  				throw new OverflowException("The value is out of range : "
						+ value);
  			}

	}

	public Decimal() {
       _value = BigDecimal.valueOf(0);
	}

	public Decimal(int value) {
		this.__Ctor__(value);
	}
	
	/**
	 * Every int fits within the range, so no check is needed; the string route gives scale 0.
	 */
	public void __Ctor__(int value) {
       _value = new BigDecimal(String.valueOf(value));
	}
	

	public void __Ctor__$V$Decimal$I$(int value) {
		_value = new BigDecimal(String.valueOf(value));
	}	
	
	/**
	 * Treats the int as unsigned by widening it through a 32-bit mask, so -1 becomes 4294967295.
	 */
	public void __Ctor__$V$Decimal$UI$(int value)
	{
		_value = new BigDecimal(String.valueOf(value & 0xFFFFFFFFL));
	}
	
	/**
	 * Treats the long as unsigned by building the value from ClrUInt64's decimal text.
	 */
	public void __Ctor__$V$Decimal$UJ$(long value)
	{
		_value = new BigDecimal(
				new ClrUInt64(value).toString());
	}
	
	public void __Ctor__$V$Decimal$J$(long value)
	{
		_value = new BigDecimal(
			String.valueOf(value));		
	}
	
	public Decimal(double value) {
		this.__Ctor__(value);
	}
	
	/**
	 * BigDecimal cannot represent NaN or infinities, so those are rejected before any parsing.
	 */
	public void __Ctor__(double value) {
			if (ClrDouble.IsInfinity(value) || ClrDouble.IsNaN(value)) 
			{
				throw new OverflowException(
						Environment
								.GetResourceString("Overflow_Decimal"));
			}
			// String.valueOf gives the shortest decimal text that round-trips, so 0.1 becomes 0.1
			// rather than the full binary expansion of the double. Values such as 1.0E30 parse
			// fine, then fail the range check below.
			_value = new BigDecimal(String.valueOf(value));
			if (_value.scale() > 28) {
    			_value = _value.setScale(
						28 , 
						BigDecimal.ROUND_HALF_EVEN);
			}
  			if (_value.compareTo(Decimal.MaxValue._value) <= 0 && 
			_value.compareTo(Decimal.MinValue._value) >= 0)
			{
				return;
			} else 
			{
				throw new OverflowException(
						Environment
								.GetResourceString("Overflow_Decimal"));
			}
	}
	
	public Decimal(float value) {
		this.__Ctor__(value);
	}
	
	public void __Ctor__(float value) {
			if (ClrSingle.IsInfinity(value) || ClrSingle.IsNaN(value)) 
			{
				throw new OverflowException(
						Environment
								.GetResourceString("Overflow_Decimal"));
			}
			// As with doubles, the float's shortest text is used, so 0.1f becomes 0.1.
			_value = new BigDecimal(String.valueOf(value));
			if (_value.scale() > 28) {
    			_value = _value.setScale(
						28 , 
						BigDecimal.ROUND_HALF_EVEN);
			}
  			if (		_value.compareTo(Decimal.MaxValue._value) <= 0 && 
					_value.compareTo(Decimal.MinValue._value) >= 0)
			{
				return;
			} else 
			{
				throw new OverflowException(
						Environment
								.GetResourceString("Overflow_Decimal"));
			}
	}
	
	public Decimal(long value) {
		this.__Ctor__(value);
	}
	
	public void __Ctor__(long value) {
       _value = new BigDecimal(String.valueOf(value));
	}
	
	public Decimal(int[] bits) {
		this.__Ctor__(bits);
	}
	
	/**
	 * Expects exactly four words: lo, mid, hi, then flags. Any set bit other than the sign and
	 * bits 16-23 is rejected, as is a scale above 28.
	 */
	public void __Ctor__(int[] bits) {
			if (bits == null) {
				throw new ArgumentNullException("bits");
			}

			if (bits.length != 4) {
				throw new ArgumentException(
						Environment
								.GetResourceString("Arg_DecBitCtor"));
			}

			int f = bits[3];
			
			// only the sign bit and a scale of at most 28 may be set
			if (((f & (~ (SIGN_FLAG | 0xFF0000))) != 0) 
					|| (((f & 0xFF0000) > (28 << 16)))) 
			{
				throw new ArgumentException(
						Environment
								.GetResourceString("Arg_DecBitCtor"));
			}

			// The checks above confine scale here to 0..28.
			boolean isNegative = (f & SIGN_FLAG) != 0;
			int scale = f & 0xFF0000;
			scale >>= 16;

			// Builds the 96-bit magnitude, then applies the scale by moving the decimal point. For
			// {12345, 0, 0, 0x80020000}, 12345 becomes 123.45 and then -123.45.
			BigInteger bi = getBigInteger(bits);
			_value = new BigDecimal(bi);
			if (scale > 0) {
				_value = _value.movePointLeft(scale);
			} 
			else if (scale < 0) {
				_value = _value.movePointRight(scale);
			}
			if (isNegative) {
				_value = _value.negate();
			}
	}
	
	public Decimal(int lo, int mid, int hi, boolean isNegative, byte scale) {
		this.__Ctor__(lo , mid , hi , isNegative , scale);
	}
	
	/**
	 * The scale byte is signed; only values above 28 are rejected here. The three words always
	 * form a non-negative magnitude, and the sign comes from isNegative.
	 */
	public void __Ctor__(int lo, int mid, int hi, boolean isNegative, byte scale) {
			if (scale > 28) {
				throw new ArgumentOutOfRangeException(
						Environment.GetResourceString(
								"ArgumentOutOfRange_DecimalScale"));
			}
			BigInteger bi = getBigInteger(new int[] { lo, mid,
					hi });
			_value = new BigDecimal(bi);
			if (scale > 0) {
				_value = _value.movePointLeft(scale);
			} else if (scale < 0) {
				_value = _value.movePointRight(scale);
			}
			if (isNegative) {
				_value = _value.negate();
			}
	}	
	
	/**
	 * Goes through the checked BigDecimal constructor; the new object shares the immutable
	 * BigDecimal.
	 */
	public java.lang.Object __Clone__() {
		return new Decimal(_value);
	}

	
	public void __ZeroInit__() {
		_value = BigDecimal.valueOf(0);		
	}
	
	/**
	 * Value-type copy. Sharing the reference does not let either object change the other's value,
	 * because BigDecimal is immutable.
	 */
	public void __Copy__(java.lang.Object o) {
		Decimal d = (Decimal)o;	
		_value = d._value;
	}
	
	/**
	 * A null argument orders below any Decimal; any other non-Decimal type throws.
	 */
	public int CompareTo(java.lang.Object obj) {
		if (obj == null) {
			return 1;
		}
		if (obj instanceof Decimal) {
			return Compare(this, (Decimal) obj);
		} else {
			throw new ArgumentException(
					Environment.GetResourceString(
							"Arg_MustBeDecimal"));
		}		
	}

	/**
	 * Returns null for a null input instead of throwing.
	 */
	static Decimal Abs(Decimal value) {
		if (value != null) {
			return new Decimal(value._value.abs());
		}
		return null;
	}

	/**
	 * On a tie returns val1, as Min does too.
	 */
	static Decimal Max(Decimal val1, Decimal val2) {
		int i = Compare(val1, val2);
		if (i < 0) {
			return val2;
		} else {
			return val1;
		}
	}
	
	static Decimal Min(Decimal val1, Decimal val2) {
		int i = Compare(val1, val2);
		if (i > 0) {
			return val2;
		} else {
			return val1;
		}
	}
	
	/**
	 * When d1 is null, the result is d2, or zero if both are null. The sum's scale is the larger
	 * of the two scales, so rounding to 28 is needed only if an operand already exceeds 28.
	 */
	public static Decimal Add(Decimal d1, Decimal d2) {
		if (d1 == null) {
			return (d2 == null ? new Decimal(0) : d2);
		}
		
		BigDecimal newVal = d1._value.add(d2._value);
		if (newVal.scale() > 28) {
  			newVal = newVal.setScale(
    						28 , 
    						BigDecimal.ROUND_HALF_EVEN);
		}		
		return new Decimal(newVal);
	}

	
	/**
	 * Nulls order below non-null values, and two nulls are equal. BigDecimal.compareTo ignores
	 * scale, so 1.0 and 1.00 compare equal.
	 */
	public static int Compare(Decimal d1, Decimal d2) {
		if (d1 == null && d2 == null) {
			return 0;
		}
		if (d1 != null && d2 == null) {
			return 1;
		}
		if (d1 == null && d2 != null) {
			return -1;
		}
		return d1._value.compareTo(d2._value);
	}
	
	/**
	 * equals compares numerically, so a divisor of 0.00 also counts as zero. The quotient always
	 * has scale 28: 1/3 gives 0.3333333333333333333333333333, and 1/2 gives 0.5 followed by 27
	 * zeros.
	 */
	public static Decimal Divide(Decimal d1, Decimal d2) {
		if (d2 == null || d2.equals(new Decimal(0))) {
			throw new DivideByZeroException(
					Environment.GetResourceString(
							"Arg_DivideByZero"));
		}

		if (d1 == null) {
			return new Decimal(0);
		}

		BigDecimal newVal = d1._value.divide(
				d2._value, 
				28 , 
				BigDecimal.ROUND_HALF_EVEN);
		Decimal res = new Decimal(newVal);
		res._roundToString = true;
		return res;
	}
	
	/**
	 * Numeric equality that ignores scale, matching Compare.
	 */
	public boolean equals(java.lang.Object obj) {
		if (obj instanceof Decimal) {
			return Compare(this, (Decimal) obj) == 0;
		} else {
			return false;
		}
	}
	
	public static boolean Equals(Decimal d1, Decimal d2) {
		return Compare(d1, d2) == 0;
	}
	
	public static Decimal Floor(Decimal d) {
		BigInteger val = d._value.toBigInteger();
		
		// toBigInteger truncates toward zero, so a negative value with a fraction needs one
		// subtracted. For -2.5 the integer part is -2, which differs from -2.5, so the
		// result is -3.
		if ( d._value.signum() < 0 && new BigDecimal(val).compareTo(d._value) != 0 ) {
			val = val.add(new BigInteger("-1"));
		}
		return new Decimal(val.toString());
	}
	
	/**
	 * Stripping trailing zeros makes 1.0 and 1.00 hash alike, which keeps hashCode consistent with
	 * equals. Zero is mapped to 0 directly so that zeros of every scale share one hash.
	 */
	public int hashCode() {
		return _value.signum() == 0 ? 0 : _value.stripTrailingZeros().hashCode();
	}
	
	/**
	 * The product's scale is the sum of the operand scales: two scale-15 values give scale 30,
	 * which is rounded half-even back to 28.
	 */
	public static Decimal Multiply(Decimal d1, Decimal d2) {
		BigDecimal d = d1._value.multiply(d2._value);
		if (d.scale() > 28) {
  			d = d.setScale(
						28 , 
						BigDecimal.ROUND_HALF_EVEN);
		}		
		Decimal res = new Decimal(d);

			if (		res.CompareTo(Decimal.MaxValue) <= 0 && 
					res.CompareTo(Decimal.MinValue) >= 0)
			{
				return res;
			} else 
			{
				throw new OverflowException(
						Environment
								.GetResourceString("Arg_OverflowException"));
			}		
	}
	
	public static Decimal Negate(Decimal d) {
			BigDecimal newVal = d._value.negate();
			return new Decimal(newVal);
	}
	
	public static Decimal Parse(String s) {
		return Parse(s , 111 , null); // 111 = NumberStyles.Number
	}

	public static Decimal Parse(String s , NumberStyles style) {
		return Parse(s , style , null);
	}	
	
	public static Decimal Parse(String s , int style) {
		return Parse(s , style , null);
	}	
	
	public static Decimal Parse(String s , IFormatProvider provider) {
		return Parse(s , 111 , provider);
	}	
	
	public static Decimal Parse(String s , NumberStyles style , IFormatProvider provider) 
	{
		return Parse(s , style.getValue() , provider);
	}	
	
	/**
	 * The one-element array serves as an out parameter that manipulateString may set when it
	 * produces hex text; such input is rejected as FormatException. Input that parses but is out
	 * of range still reaches the caller as OverflowException from the constructor.
	 */
	public static Decimal Parse(String s , int style , IFormatProvider provider) 
	{
			if (s == null) {
				throw new ArgumentNullException("s");
			}

			if (s.length() == 0) {
				throw new ArgumentException("Empty value is not legal");
			}

			NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);

			boolean []isHexNumber = new boolean[1];
			
			s = DecimalFormater.manipulateString(s , info , style , isHexNumber);						
			try
			{
			        if (isHexNumber[0] == true) {
			        	throw new FormatException(
								Environment.GetResourceString(
										"Format_InvalidString"));
			        }
				
				return new Decimal(s.trim());
			}
			catch(NumberFormatException exp)
			{
				throw new FormatException(
						Environment.GetResourceString(
								"Format_InvalidString"));
			}
	}
	
	private static Decimal internalParseDecimal(String s , int style , NumberFormatInfo info) 
	{
			
			if (s == null) {
				throw new ArgumentNullException("s");
			}

			if (s.length() == 0) {
				throw new ArgumentException("Empty value is not legal");
			}			
			
			try
			{
				BigDecimal val = new BigDecimal(s.trim());
							
				if (val.compareTo(Decimal.MaxValue._value) > 0 
							|| val.compareTo(Decimal.MinValue._value) < 0)
				{
					throw new OverflowException(
							Environment.GetResourceString(
									"Overflow_Decimal"));				
				}
								
				return new Decimal(val);
			}
			catch(NumberFormatException e)
			{
				throw new FormatException("Input string was not in a correct format." + 
					Environment.get_NewLine() +
					"Input string:" + s , 
					new ExceptionWrapper(e));
			}	
	}

	/**
	 * Truncates the 28-place quotient toward zero and subtracts the divisor times that integer.
	 * For 7.5 % 2, the quotient 3.75 becomes 3, giving 7.5 - 6 = 1.5. For -7.5 % 2, -3.75 becomes
	 * -3, giving -1.5, so the sign follows the dividend.
	 */
	public static Decimal Remainder(Decimal d1, Decimal d2) {
		BigDecimal bd1 = d1._value;
		BigDecimal bd2 = d2._value;

		// When the dividend's magnitude is smaller than the divisor's, it is its own remainder, so
		// no division is done.
		if (bd1.abs().compareTo(bd2.abs()) < 0) {
			return new Decimal(d1._value);
		}

		BigDecimal res = bd1.divide(bd2, 28,
				BigDecimal.ROUND_HALF_EVEN);

			if (res.compareTo(Decimal.MaxValue._value) > 0) {
				throw new OverflowException(
						Environment
								.GetResourceString("Arg_OverflowException"));
			}

		res = new BigDecimal(res.toBigInteger());
		res = res.multiply(bd2);
		res = bd1.subtract(res);

		if (res.compareTo(bd2) > 0 
				&& bd1.signum() == bd2.signum()) {
			res = res.subtract(bd2);
		} else if (res.abs().compareTo(bd2.abs()) > 0
				&& bd1.signum() != bd2.signum()) {
			res = res.add(bd2);
		}
		return new Decimal(res);
}
	
	/**
	 * Uses banker's rounding: 2.345 to 2 places gives 2.34, and 2.355 gives 2.36. setScale can
	 * also widen the scale, so 1.5 rounded to 3 places is stored as 1.500.
	 */
	public static Decimal Round(Decimal d, int decimals) {
		if (decimals < 0 || decimals > 28) {
			throw new IllegalArgumentException(
					"decimal argument is not from 0-28 : "
							+ decimals);
		}
		BigDecimal newVal = d._value.setScale(decimals, 
				BigDecimal.ROUND_HALF_EVEN);
		return new Decimal(newVal);
	}
	
	public static Decimal Subtract(Decimal d1, Decimal d2) {
		BigDecimal d = d1._value.subtract(d2._value);
		if (d.scale() > 28) {
  			d = d.setScale(
						28 , 
						BigDecimal.ROUND_HALF_EVEN);
		}		
		
		Decimal res = new Decimal(d);
				
			if (		(res.CompareTo(Decimal.MaxValue) <= 0) && 
					(res.CompareTo(Decimal.MinValue) >= 0)
				)
			{
				res._roundToString = true;
				return res;
			} else 
			{
				throw new OverflowException(
						Environment
								.GetResourceString("Arg_OverflowException"));
			}		
	}
	
	/**
	 * Returns int so that the unsigned range 0..255 fits. The bound check uses the double form,
	 * and intValue then drops any fraction, so 254.9 gives 254.
	 */
	public static int ToByte(Decimal d) {
		if (d == null) {
			return 0;
		} else if (d._value.doubleValue() > 255 
				|| d._value.doubleValue() < 0) {
			throw new OverflowException(
					ResMgr.GetResourceString(
							"Overflow_Byte"));
		} else {
			return d._value.intValue();
		}
	}
	
	/**
	 * byteValue drops the fraction toward zero after the check, so -3.7 gives -3.
	 */
	public static byte ToSByte(Decimal d) {
		if (d == null) {
			return (byte) 0;
		}
		if (d._value.doubleValue() > 127 
				|| d._value.doubleValue() < -128) {
			throw new OverflowException(
					ResMgr.GetResourceString(
							"Overflow_Byte"));
		} else {
			return d._value.byteValue();
		}
	}
	
	/**
	 * Bounds are ±Double.MAX_VALUE; doubleValue returns the nearest double, so digits beyond
	 * double precision are lost.
	 */
	public static double ToDouble(Decimal d) {
		if (d == null) {
			return 0;
		} else {
			BigDecimal big = new BigDecimal(Double.MAX_VALUE);
			BigDecimal small = new BigDecimal(-Double.MAX_VALUE);

			BigDecimal current = d.getBigDecimal();
			if (current.compareTo(big) <= 0 
					&& current.compareTo(small) >= 0) {
				return d._value.doubleValue();
			} else {
				throw new OverflowException(
						ResMgr.GetResourceString(
								"Overflow_Double"));
			}
		}
	}
	
	/**
	 * shortValue truncates toward zero after the double-based bound check.
	 */
	public static short ToInt16(Decimal d) {
		if (d == null) {
			return 0;
		} else if ( d._value.doubleValue() > 32767 
				|| d._value.doubleValue() < -32768) {
			throw new OverflowException(
					ResMgr.GetResourceString(
							"Overflow_Int16"));
		} else {
			return d._value.shortValue();
		}

	}
	
	/**
	 * Returns int so that 0..65535 fits without a sign problem.
	 */
	public static int ToUInt16(Decimal d) {
		if (d == null) {
			return 0;
		}

		if (d._value.doubleValue() > 65535 
				|| d._value.doubleValue() < 0) {
			throw new OverflowException(
					ResMgr.GetResourceString(
							"Overflow_UInt16"));
		} else {
			return d._value.intValue();

		}

	}
	
	/**
	 * Checks the integer part exactly with BigInteger, so 2147483647.9 passes and yields
	 * 2147483647 with no double rounding at the edge.
	 */
	public static int ToInt32(Decimal d) {
		if (d == null) {
			return 0;
		} else {
				BigInteger value = d._value.toBigInteger();
				BigInteger max = new BigInteger(
						String.valueOf(
								Integer.MAX_VALUE));
				BigInteger min = new BigInteger(
						String.valueOf(
								Integer.MIN_VALUE));

				if (value.compareTo(max) <= 0 
						&& value.compareTo(min) >= 0) {
					return value.intValue();
				} else {
					throw new OverflowException(
							ResMgr.GetResourceString(
									"Overflow_Int32"));
				}
		}
	}
	
	/**
	 * The long cast truncates toward zero, so -0.5 becomes 0 and passes. intValue keeps the low 32
	 * bits, so 4294967295 returns -1, the same unsigned bit pattern.
	 */
	public static int ToUInt32(Decimal d) {
		if (d == null) {
			return 0;
		} else {
			long l = (long)d._value.doubleValue();
			if (l > 4294967295L || l < 0) {
				throw new OverflowException(
						ResMgr.GetResourceString(
								"Overflow_UInt32"));
			} else {
				return d._value.intValue();
			}
		}
	}
	
	/**
	 * Exact BigDecimal bounds; longValue drops any fraction.
	 */
	public static long ToInt64(Decimal d) {
		if (d == null) {
			return 0;
		} else {
			BigDecimal big = BigDecimal.valueOf(Long.MAX_VALUE);
			BigDecimal small = BigDecimal.valueOf(Long.MIN_VALUE);

			BigDecimal current = d.getBigDecimal();
			if (current.compareTo(big) <= 0 
					&& current.compareTo(small) >= 0) {
				return d._value.longValue();
			} else {
				throw new OverflowException(
						ResMgr.GetResourceString(
								"Overflow_Int64"));
			}
		}
	}
	
	/**
	 * The upper bound is 2 * Long.MAX_VALUE + 1 = 18446744073709551615. longValue keeps the low 64
	 * bits, so that value comes back as -1, the unsigned pattern.
	 */
	public static long ToUInt64(Decimal d) {
		if (d == null) {
			return 0;
		} else {
			BigDecimal big = BigDecimal.valueOf(Long.MAX_VALUE);
			big = big.add(big).add(BigDecimal.valueOf(1));
			BigDecimal small = BigDecimal.valueOf(0);

			BigDecimal current = d.getBigDecimal();
			if (current.compareTo(big) <= 0 
					&& current.compareTo(small) >= 0) {
				return d._value.longValue();
			} else {
				throw new OverflowException(
						ResMgr.GetResourceString(
								"Overflow_UInt64"));
			}
		}
	}
	
	public static float ToSingle(Decimal d) {
		if (d == null) {
			return 0;
		} else {
			double big = Float.MAX_VALUE;
			double small = -Float.MAX_VALUE;

			// Compares the double form against ±Float.MAX_VALUE; in-range values return from the
			// else branch, and out-of-range values fall through to the throw.
			double current = d.getBigDecimal()
					.doubleValue();
			if (current > big || current < small) {
			} else {
				return (float) current;
			}
			throw new OverflowException(
					ResMgr.GetResourceString(
							"Overflow_Single"));
		}
	}
	
	/**
	 * Drops the fraction toward zero: -2.7 gives -2, unlike Floor's -3.
	 */
	public static Decimal Truncate(Decimal d) {
		BigInteger i = d._value.toBigInteger();
		BigDecimal d1 = new BigDecimal(i);
		return new Decimal(d1);
	}

	/**
	 * Returns the internal BigDecimal itself; it is immutable, so callers cannot alter this
	 * Decimal through it.
	 */
	public BigDecimal getBigDecimal() {
		return _value;
	}

	/**
	 * A negative scale is expanded to scale 0, so 1E+3 becomes 1000. Then one fractional digit at
	 * a time is dropped, half-even, until the unscaled magnitude fits in 96 bits. Because the
	 * integer part is within range, the loop ends by scale 0 at the latest.
	 */
	private static BigDecimal fitTo96Bits(BigDecimal v) {
		if (v.scale() < 0) {
			v = v.setScale(0);
		}
		while (v.scale() > 0 && v.unscaledValue().abs().bitLength() > 96) {
			v = v.setScale(v.scale() - 1, BigDecimal.ROUND_HALF_EVEN);
		}
		return v;
	}
	
	public int GetTypeCode() {
		return 15; // TypeCode.Decimal
	}
	
	 /**
	  * A null input yields four zero words. Otherwise the sign goes into the top bit of bits[3],
	  * the scale into bits 16-23, and the unscaled magnitude into bits[0..2].
	  */
	 public static int[] GetBits(Decimal d) {
		if (d == null) {
			return new int[]{0, 0, 0, 0};
		} else {
			int[] bits = new int[4];		
			int sign = d.getBigDecimal().signum();
			if (sign < 0) {
				sign = SIGN_FLAG;
			} else {
				sign = 0;
			}
			BigDecimal fitted = fitTo96Bits(d.getBigDecimal());
			int scale = fitted.scale();
			BigInteger unscaled = fitted
					.unscaledValue();
			if (scale < 0) {
				unscaled = unscaled.multiply(
						BigInteger.valueOf(10).pow(-scale));
				scale = 0;
			}
			scale = scale << SCALE_SHIFT;
			bits[3] = sign | scale; 
			String tmp;
			// Hex digits are split from the right in groups of 8, one group per 32-bit word. For
			// magnitude 0x100000002, the text "100000002" gives lo = 2 and mid = 1. Each group is
			// parsed as a long and then cast, because groups such as "ffffffff" overflow parseInt.
			String val = unscaled.toString(16);
			if (val.charAt(0) == '-') {
				val = val.substring(1);

			}
			// split the hex digits into 32 bit words: lo, mid, hi
			if (val.length() > 8) {
				tmp = val.substring(val.length() - 8);
				bits[0] = (int)Long.parseLong(tmp , 16);
				if (val.length() > 16) {
					tmp = val.substring(val.length() - 16 , val.length() - 8);
					bits[1] = (int)Long.parseLong(tmp , 16);
					tmp = val.substring(0 , val.length() - 16);
					bits[2] = (int)Long.parseLong(tmp , 16);
				} else {
					tmp = val.substring(0 , val.length() - 8);
					bits[1] =(int)Long.parseLong(tmp , 16);
					bits[2] = 0;
				}
				
			} else {
				tmp = val.substring(0);
				bits[0] = (int)Long.parseLong(tmp , 16);
				bits[1] = 0;
				bits[2] = 0;
			}			
			return bits;
		}
	}
	 
	 /**
	  * Integer.toHexString reads each word as unsigned, so -1 becomes 4294967295. Appending 8 or
	  * 16 zero hex digits shifts mid by 32 bits and hi by 64. For {1, 1, 0} the result is 1 + 2^32
	  * = 4294967297. Only the first three entries are read.
	  */
	 private  BigInteger getBigInteger(int[] bits) {
		BigInteger bi1 = new BigInteger(Integer
				.toHexString(bits[0]), 16);
		BigInteger bi2 = new BigInteger(
				Integer.toHexString(bits[1])
						+ "00000000", 16);
		BigInteger bi3 = new BigInteger(
				Integer.toHexString(bits[2])
						+ "0000000000000000", 16);
		return bi1.add(bi2).add(bi3);
	}


	public String toString() {
		return ToString(null, null);
	}
	
	
	public String ToString(IFormatProvider provider) {
		return ToString(null, provider);
	}
	
	public String ToString(String format) {
		return ToString(format , null);
	}	
	
	/**
	 * The format string and a NumberFormatInfo resolved from the provider are both handed to
	 * DecimalFormater, which does the formatting; toString passes null for both.
	 */
	public String ToString(String format , IFormatProvider provider) {
		NumberFormatInfo numFormat = NumberFormatInfo.
		GetInstance(provider);
		
		return DecimalFormater.format(format, numFormat, _value);
	}
	
	/**
	 * These IConvertible members ignore the provider and delegate to Convert with this value.
	 */
	public boolean ToBoolean(IFormatProvider provider) {
		return Convert.ToBoolean(this);
	}

	/**
	 * Conversion to char is always refused with ClassCastException, as is conversion to DateTime
	 * below.
	 */
	public char ToChar(IFormatProvider provider) {
		String format = ResMgr.GetResourceString(
				"InvalidCast_FromTo");
		String message = StringStaticWrapper.Format(
				format, "Decimal", "Char");
		throw new ClassCastException(message);
	}

	public byte ToSByte(IFormatProvider provider) {
		return Convert.ToSByte(this);
	}
	
	public int ToByte(IFormatProvider provider) {
		return Convert.ToByte(this);
	}

	public short ToInt16(IFormatProvider provider) {
		return Convert.ToInt16(this);
	}
	
	public int ToUInt16(IFormatProvider provider) {
		return Convert.ToUInt16(this);
	}

	public int ToInt32(IFormatProvider provider) {
		return Convert.ToInt32(this);
	}
	
	public int ToUInt32(IFormatProvider provider) {
		return Convert.ToUInt32(this);
	}
	
	public long ToInt64(IFormatProvider provider) {
		return Convert.ToInt64(this);
	}
	
	public long ToUInt64(IFormatProvider provider) {
		return Convert.ToUInt64(this);
	}
	
	public float ToSingle(IFormatProvider provider) {
		return Convert.ToSingle(this);
	}
	
	public double ToDouble(IFormatProvider provider) {
		return Convert.ToDouble(this);
	}

	/**
	 * Returns this object itself, not a copy.
	 */
	public Decimal ToDecimal(IFormatProvider provider) {
		return this;
	}
	
	public DateTime ToDateTime(IFormatProvider provider) {
		String format = ResMgr.GetResourceString(
				"InvalidCast_FromTo");
		String message = StringStaticWrapper.Format(format, 
				"Decimal", "DateTime");
		throw new ClassCastException(message);
	}
	
	public java.lang.Object ToType(Type conversionType, 
			IFormatProvider provider) {
		return Convert.DefaultToType(this, conversionType, provider);
	}
	
	private String cleanZeros(String tmp) {
		int indx = tmp.indexOf('E');
		if (indx != -1) {
			if (Character.isDigit( tmp.charAt(indx +  1) )) {
				return tmp.substring(0  , indx + 1) + '+' + tmp.substring(indx + 1);
			}
		}
		
		indx = tmp.indexOf('.');
		if (indx == -1) {
			return tmp;
		}
		
		StringBuffer sb = new StringBuffer();
		String sub = tmp.substring(0 , indx);

		
		sb.append(sub);
		sub = tmp.substring(indx);

		// strip trailing zeros of the fraction, and the point if nothing remains
		int i = sub.length();
		boolean finish = false;
		while (i > 0 && !finish) {
			--i;
			if (sub.charAt(i) != '0') {
				finish = true;
			}
		}
		if (finish && i != 0) {
			sb.append(sub.substring(0, i + 1));	
		}
		
		sub = tmp.substring(0 , indx);
		
		return sb.toString();
	}
	
	public static Decimal op_Addition(Decimal d1 , Decimal d2) {
		return Add(d1 , d2);
	}
	
	/**
	 * Increment and decrement go through Subtract and Add with a fresh one, so they get the same
	 * rounding and overflow checks.
	 */
	public static Decimal op_Decrement(Decimal d) {
		return Subtract(d , new Decimal(1));
	}

	public static boolean op_Equality(Decimal d1 , Decimal d2) {
		return Equals(d1 , d2);
	}
	
	public static Decimal op_UnaryPlus(Decimal d) {
		return d;
	}
	
	public static Decimal op_UnaryNegation(Decimal d) {
		return Negate(d);
	}	
	
	public static Decimal op_Increment(Decimal d) {
		return Add(d , new Decimal(1));
	}	
	
	public static Decimal op_Subtraction(Decimal d1 , Decimal d2) {
		return Subtract(d1 , d2);
	}		

	public static Decimal op_Multiply(Decimal d1 , Decimal d2) {
		return Multiply(d1 , d2);
	}	
	
	public static Decimal op_Division(Decimal d1 , Decimal d2) {
		return Divide(d1 , d2);
	}	
	
	public static Decimal op_Modulus(Decimal d1 , Decimal d2) {
		return Remainder(d1, d2);
	}
	
	public static boolean op_Inequality(Decimal d1 , Decimal d2) {
		return !Equals(d1, d2);
	}	
	
	public static boolean op_LessThan(Decimal d1 , Decimal d2) {
		int res = Compare(d1 , d2);
		return res < 0;
	}	
	
	public static boolean op_LessThanOrEqual(Decimal d1 , Decimal d2) {
		int res = Compare(d1 , d2);
		return res <= 0;
	}	
	
	public static boolean op_GreaterThan(Decimal d1 , Decimal d2) {
		int res = Compare(d1 , d2);
		return res > 0;
	}	
	
	public static boolean op_GreaterThanOrEqual(Decimal d1 , Decimal d2) {
		int res = Compare(d1 , d2);
		return res >= 0;
	}

	/**
	 * Masks to 8 bits to treat the byte as unsigned, so (byte)-1 becomes 255.
	 */
	public static Decimal op_Implicit$LSystem_Decimal$$$Decimal$UB$(byte value) 
	{
		return new Decimal(((int) value) & 0xFF);
	}

	public static Decimal op_Implicit$LSystem_Decimal$$$Decimal$B$(byte value) 
	{
		return new Decimal(value);
	}

	public static Decimal op_Implicit$LSystem_Decimal$$$Decimal$S$(short value) 
	{
		return new Decimal(value);
	}	

	/**
	 * Masks to 16 bits to treat the short as unsigned, so (short)-1 becomes 65535.
	 */
	public static Decimal op_Implicit$LSystem_Decimal$$$Decimal$US$(short value) 
	{
		return new Decimal(((int) value) & 0xFFFF);
	}	
	
	/**
	 * The char widens to its numeric code, so 'A' becomes 65.
	 */
	public static Decimal op_Implicit(char value) 
	{
		return new Decimal(value);
	}
	public static Decimal op_Implicit(float value) 
	{
		return new Decimal(value);
	}
	public static Decimal op_Implicit(double value) 
	{
		return new Decimal(value);
	}	


	public static Decimal op_Implicit$LSystem_Decimal$$$Decimal$I$(int value) 
	{
		return new Decimal(value);
	}

	/**
	 * Widens through a 32-bit mask into a long, so -1 becomes 4294967295.
	 */
	public static Decimal op_Implicit$LSystem_Decimal$$$Decimal$UI$(int value) 
	{
		return new Decimal(value & 0xFFFFFFFFL);
	}
	

	public static Decimal op_Implicit$LSystem_Decimal$$$Decimal$J$(long value) 
	{
		return new Decimal(value);
	}	

	public static Decimal op_Implicit$LSystem_Decimal$$$Decimal$UJ$(long value) 
	{
		return new Decimal(new ClrUInt64(value).toString());
	}	
	

	public static Decimal op_Explicit$F$Decimal$LSystem_Decimal$$$(float value) 
	{
		return new Decimal(value);
	}

	public static Decimal op_Explicit(double value) 
	{
		return new Decimal(value);
	}	

	public static Decimal op_Explicit(float value) 
	{
		return new Decimal(value);
	}
	

	public static Decimal op_Explicit$D$Decimal$LSystem_Decimal$$$(double value) 
	{
		return new Decimal(value);
	}	

	
	public static int op_Explicit$UB$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return ToByte(value);
	}	

	public static byte op_Explicit$B$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return ToSByte(value);
	}	

	/**
	 * Goes through ToUInt16, so only 0..65535 is accepted before the cast to char.
	 */
	public static char op_Explicit$C$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return (char)ToUInt16(value);
	}
	
	public static short op_Explicit$S$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return ToInt16(value);
	}	

	public static int op_Explicit$US$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return ToUInt16(value);
	}	

	public static int op_Explicit$I$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return ToInt32(value);
	}	

	public static int op_Explicit$UI$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return ToUInt32(value);
	}	

	public static long op_Explicit$J$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return ToInt64(value);
	}	

	public static long op_Explicit$UJ$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return ToUInt64(value);
	}	
	
	public static float op_Explicit$F$Decimal$LSystem_Decimal$$$(Decimal value) 
	{
		return ToSingle(value);
	}
	
	public static double op_Explicit$D$Decimal$LSystem_Decimal$$$(Decimal value) {
		return ToDouble(value);
	}	
	
	// converts from .NET decimal to Ole Automation CURRENCY
	private static BigDecimal OA_CONSTANT = new BigDecimal(10000.0D);
	/**
	 * Shifts the point four places right and truncates toward zero: 1.23456 gives 12345. longValue
	 * keeps only the low 64 bits if the value is larger.
	 */
	public static long ToOACurrency(Decimal value) {
		
		return value.getBigDecimal().movePointRight(4).longValue();
		
	}

	
	/**
	 * Divides by 10^4 after passing through a double, so 12345 gives 1.2345. Longs beyond 2^53 in
	 * magnitude may lose low digits in that double step.
	 */
	public static Decimal FromOACurrency(long cy) {
	    return new Decimal(new BigDecimal((double)cy).movePointLeft(4));
	}
	
	public static void main(String[] args)
	{	  
		Decimal dec1 = new Decimal(-1);
		ToUInt32(dec1);
	}
	
	/**
	 * Writes the same lo, mid, hi and flags layout that the serialization constructor reads back,
	 * under the same key names.
	 */
	public void GetObjectData(
			SerializationInfo info , 
			StreamingContext context)
	{
		BigDecimal fitted = fitTo96Bits(_value);
		// After fitTo96Bits, the binary text has at most 96 digits, plus a '-' for negatives.
		String decimalString = fitted.unscaledValue().toString(2);
		
		//appending '0's to the MSB Side if necessary
		//If we don't have a 96 bit value , we are going to pick wrong values for the lo , mid and Hi
		if (decimalString.length() < 97) {
			StringBuffer buffer = new StringBuffer();
			if (decimalString.charAt(0) == '-'
					||
					decimalString.charAt(0) == '+') {
				decimalString = decimalString.substring(1);
			}
			
			// Pads to 97 characters so that three full 32-bit slices exist. For unscaled 5, "101"
			// is padded with 94 zeros, giving lo = 5, mid = 0 and hi = 0; the leftmost character
			// is never read.
			for (int i = 0 ; i < 97 - decimalString.length(); i++) {
				buffer.append("0");
			}
			
			for (int i = 0 ; i < decimalString.length(); i++) {
				if (Character.isDigit(decimalString.charAt(i))) {
					buffer.append(decimalString.charAt(i));
				}
			}

			decimalString = buffer.toString();
		}
		
		int lo , mid , hi;
		
		int loIndex = decimalString.length() -  32;
		// Each 32-bit slice is parsed as a long and then cast, because a slice with its top bit
		// set overflows parseInt.
		lo = (int)Long.parseLong(decimalString.substring(loIndex) , 2);
		mid = (int)Long.parseLong(decimalString.substring(loIndex - 32 , loIndex) , 2);
		hi = (int)Long.parseLong(decimalString.substring(loIndex - 64 , loIndex - 32) , 2);
		
        // fitted.scale() is already in 0..28 after fitTo96Bits, so shifting it to bits 16-23
        // cannot spill into the sign bit.
        int flags = fitted.scale() << 16;
		
		if (_value.signum() < 0) {
			flags |= 0x80000000;
		}
		
		info.AddValue("hi" , new ClrInt32(hi));
		info.AddValue("mid" , new ClrInt32(mid));
		info.AddValue("lo" , new ClrInt32(lo));
		info.AddValue("flags" , new ClrInt32(flags));		
	}
}
