/*
 * Models an unsigned 64-bit value type in a Java long that holds the raw bit pattern, so values at
 * or above 2^63 are stored as negative longs. Equality and hashing use the pattern directly, while
 * CompareTo puts it into unsigned order and conversions to signed or floating types call Convert's
 * FromUnsigned variants. Parsing and formatting go through NumberFormater with the UInt64 type
 * tag. Serialization writes and reads the value under the key "m_value".
 */
package system;

import clr.runtime.NumberFormater;

import java.math.BigInteger;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class ClrUInt64
  extends ValueType
  implements IComparable, IConvertible, IFormattable, IClrLong, ISerializable, Comparable
{
  /**
   * As a signed long this is -1, the all-ones pattern that stands for 18446744073709551615.
   */
  public static final long MaxValue = 0xffffffffffffffffL;//ulong.MaxValue
  public static final long MinValue = 0;


  public ClrUInt64() {}
  protected ClrUInt64(SerializationInfo info, StreamingContext context) // for ISerializable
  {m_value = info.GetUInt64("m_value");}
  public ClrUInt64(long value){__Ctor__(value);};  // For Primitive type


  public boolean equals(java.lang.Object obj) {
  	if (obj == null) {
  	  return false;
  	}
  	if (obj == this) {
  		return true;
  	}
	if (obj instanceof ClrUInt64) {
		final ClrUInt64 uint64 = (ClrUInt64) obj;
  		return getValue() == uint64.getValue();
  	}
  	return false;
  }

  private static final BigInteger _max_long_plus_one = new BigInteger("9223372036854775807").add(BigInteger.ONE);
	private long m_value ;     // construct value = 0
  
  public void __Ctor__(long value) {m_value = value;};
  @Override
  public java.lang.Object __Clone__() {
	return new ClrUInt64(getValue());
  }
  @Override
  public void __ZeroInit__() {setValue(0L);};
  @Override      
  public void __Copy__(java.lang.Object o) {
    final ClrUInt64 other = (ClrUInt64) o;
    setValue(other.getValue());
  }

  @Override                    
  public int hashCode() {
  	long val = getValue();
    // Folds the high 32 bits into the low 32 before truncating, so both halves affect the hash.
    return (int) (val ^ (val >> 32));
  }  
  public int GetTypeCode() { return 12; }; // From TypeCode enum
  
  public int CompareTo(java.lang.Object obj){
	if (obj == null) {
		return 1;       // if obj is null return its greater
	}
	if (obj == this) {
		return 0;       // if obj is "this" then they are equal
	}

    if (obj instanceof ClrUInt64) {
      final ClrUInt64 int64 = (ClrUInt64) obj;
      final long otherValue = int64.getValue();
      final long value = getValue();
      // Equal patterns are equal values, so this exits before the sign-based cases.
      if (value == otherValue) {
		return 0;
	  }
      // negative signed values are the upper half of the unsigned range
      if (value < 0) {
  		  // Both values are in the upper half, where signed order matches unsigned order: -2
  		  // (2^64-2) is below -1 (2^64-1).
  		  if (otherValue < 0){
  		  	return value > otherValue ? 1 : -1;
  		  }
  		  // Only this value is in the upper half, so it is larger: -1 against 5 returns 1.
  		  return 1;
  	  }    
      if (otherValue < 0) {
  		  // Only the other value is in the upper half, so this one is smaller.
  		  return -1;
  	  }
      // Both values are in the lower half, where signed and unsigned order agree.
      return value > otherValue ? 1 : -1;
   }
   else {
      throw new IllegalArgumentException("The parameter is not a UInt64 type");
   }
  }
  
  public int compareTo(java.lang.Object o){ return CompareTo(o); } // From java.lang.Comparable
  
  public static long Parse(String value) {
    // The overloads without a style default to NumberStyles._Integer and a null provider.
    return Parse(value, NumberStyles._Integer, null);
  }

  public static long Parse(String s, NumberStyles style){
    NumberFormatInfo.ValidateParseStyle(style);
    return Parse(s, style, null);
  }

  public static long Parse(String s, int style){
    NumberFormatInfo.ValidateParseStyle(style);
    return Parse(s, style, null);
  }

  public static long Parse(String s, IFormatProvider provider){
    return Parse(s, NumberStyles._Integer, provider);
  }

  public static long Parse(String s, NumberStyles style, IFormatProvider provider){
  	// Reduces the enum style to its int value so every overload ends in the same three-argument
  	// parser.
  	return Parse(s, style.getValue(), provider);
  }

  public static long Parse(String value, int style, IFormatProvider provider)
  {
  	if (value == null) throw new ArgumentNullException("s");
  	if (value.length() == 0) throw new ArgumentException("Empty value is not legal");
  	NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
    NumberFormatInfo.ValidateParseStyle(style);
  	// Returns the parsed number as a raw long pattern, so results above Long.MAX_VALUE come back
  	// negative.
  	return NumberFormater.parseInt(value, style, info, Type.UInt64Type);
  }   
  
  // Get & Set method for the super class
  public void setValue(long v) {m_value = v;};
  public long getValue(){return m_value;}	

  public String toString(){return ToString(null, null);}

  public String ToString(IFormatProvider provider){return ToString(null, provider);}
    
  public String ToString(String format){return ToString(format, null);}
    
  public String ToString(String format, IFormatProvider provider)
  { final NumberFormatInfo numFormat = NumberFormatInfo.GetInstance(provider);
    return NumberFormater.format(format, numFormat, getValue(), Type.UInt64Type);
  } 
  
  public boolean ToBoolean(IFormatProvider provider){return Convert.ToBoolean(getValue());}
        
  public char ToChar(IFormatProvider provider){return Convert.ToChar(getValue());}
    
  /**
   * Signed and floating targets use the FromUnsigned converters with the raw pattern. ClrUInt32
   * does not need them because 32 unsigned bits fit in a zero-extended long, and 64 do not.
   */
  public byte ToSByte(IFormatProvider provider){return Convert.ToSByteFromUnsigned(getValue());}
        
  public int ToByte(IFormatProvider provider) { return Convert.ToByte(getValue());}
        
  public short ToInt16(IFormatProvider provider){return Convert.ToInt16FromUnsigned(getValue());}	
    
  public int ToUInt16(IFormatProvider provider) { return Convert.ToUInt16(getValue());}
        
  public int ToInt32(IFormatProvider provider) { return Convert.ToInt32FromUnsigned(getValue());}
    
  public int ToUInt32(IFormatProvider provider) { return Convert.ToUInt32(getValue()); }

  public long ToInt64(IFormatProvider provider) { return Convert.ToInt64FromUnsigned(getValue()); }
        
  /**
   * Source and target type are the same, so the raw pattern is returned unchanged.
   */
  public long ToUInt64(IFormatProvider provider) { return getValue(); }
            
  public float ToSingle(IFormatProvider provider) {return Convert.ToSingleFromUnsigned(getValue());}
        
  public double ToDouble(IFormatProvider provider) {return Convert.ToDoubleFromUnsigned(getValue());}   
    
  public Decimal ToDecimal(IFormatProvider provider) {return Convert.ToDecimal$LSystem_Decimal$$$Convert$UJ$(getValue());}   

  public DateTime ToDateTime(IFormatProvider provider) {throw new InvalidCastException(Environment.GetResourceString("InvalidCast_FromTo", new String[] { "UInt64", "DateTime" })); }
  
  /**
   * Converts a clone, leaving this instance untouched.
   */
  public java.lang.Object ToType(Type conversionType, IFormatProvider provider) { return Convert.DefaultToType((IConvertible) __Clone__(), conversionType, provider); }

  public static void main(String[] args)
  {
  	// Prints formatted values from the upper half of the range: -1 is the pattern for 2^64-1 and
  	// Long.MIN_VALUE the pattern for 2^63.
  	System.out.println(new ClrUInt64(-1));
    System.out.println(new ClrUInt64(Long.MIN_VALUE));
    System.out.println(new ClrUInt64(-8446744073709551616L));
  }

  @Override
  public void GetObjectData(SerializationInfo info, StreamingContext context){
  	// Stores a boxed ClrUInt64 under "m_value", the key the serialization constructor reads.
  	info.AddValue("m_value", new ClrUInt64(m_value));
  }
	
}
