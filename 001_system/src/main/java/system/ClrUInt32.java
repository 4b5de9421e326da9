/*
 * Models an unsigned 32-bit value type on top of a signed Java int by keeping the value
 * zero-extended in a long, so the full range 0..4294967295 is stored. getValue and setValue move
 * the raw 32-bit pattern in and out. Comparison and the numeric conversions work on the
 * zero-extended long from longValue, while equality, hashing and ToUInt32 use the raw int pattern.
 * Parsing and formatting both go through NumberFormater with the UInt32 type tag and a
 * NumberFormatInfo resolved from the provider.
 */
package system;

import clr.runtime.NumberFormater;

import system.Globalization.NumberFormatInfo;

public class ClrUInt32
  extends ValueType 
  implements IComparable, IFormattable, IConvertible, IClrInt, Comparable
{
  /**
   * Both writers, __Ctor__ and setValue, mask with BIT_MASK, so this stays within 0..4294967295;
   * storing -1, for example, leaves 4294967295 here.
   */
  private long m_value ;     // construct value = 0
  
  private static final long BIT_MASK = 0xffffffffL;
  /**
   * As an int this is -1, the all-ones pattern that reads as 4294967295 once zero-extended.
   */
  public static final int MaxValue = (int) BIT_MASK;
  public static final int MinValue = 0;			
 

  public ClrUInt32() {}
  public ClrUInt32(int value) {__Ctor__(value);}    // For Primitive type

  public boolean equals(java.lang.Object obj) {
  	if (obj == null) {
  		return false;
  	}
  	if (obj == this) {
  		return true;
  	}
	if (obj instanceof ClrUInt32) {
  	    final ClrUInt32 uint32 = (ClrUInt32) obj;
  	    // Compares raw int patterns, which gives the same answer as comparing unsigned values
  	    // because each pattern maps to exactly one value.
  	    return getValue() == uint32.getValue();
  	}
  	return false;
  }

  public void __Ctor__(int value) {m_value = ((long) value) & BIT_MASK;};
  @Override
  public java.lang.Object __Clone__() {return new ClrUInt32(getValue());}
  @Override
  public void __ZeroInit__() {setValue(0);}		
  @Override      
  public void __Copy__(java.lang.Object o) {
    final ClrUInt32 other = (ClrUInt32) o;
    setValue(other.getValue());
  }
  @Override                    
  public int hashCode() {return getValue();}  
  
  public int GetTypeCode() { return 10; }; // From TypeCode enum
  
  public int CompareTo(java.lang.Object obj){
	if (obj == null) {
		return 1;       // if obj is null return its greater
	}
	if (obj == this) {
		return 0;       // if obj is "this" then they are equal
	}
	if (obj instanceof ClrUInt32) {
  	    final ClrUInt32 int32 = (ClrUInt32) obj;
  	    // Comparing the zero-extended longs gives unsigned order: a stored -1 (4294967295) ranks
  	    // above 1, where a signed int compare would rank it below.
  	    return Long.compare(longValue(), int32.longValue());
  	}
  	else {
      // Any non-null argument that is not a ClrUInt32 is rejected rather than converted.
      throw new IllegalArgumentException("The parameter is not a UInt32 type");
    }
  }
  public int compareTo(java.lang.Object o){ return CompareTo(o); } // From java.lang.Comparable
    		
  public static int Parse(String s){return Parse(s, 7, null);}

  public static int Parse(String s, int style) 
  { 
  	NumberFormatInfo.ValidateParseStyle(style);
    return Parse(s, style, null);
  }

  public static int Parse(String s, IFormatProvider provider) {return Parse(s, 7, provider);}

  public static int Parse(String s, int style, IFormatProvider provider)
  {
    // Null and empty input are rejected before the format info is resolved or the style validated.
    if (s == null) throw new ArgumentNullException("s");
    if (s.length() == 0) throw new ArgumentException("Empty value is not legal");

    final NumberFormatInfo info = NumberFormatInfo.GetInstance(provider);
    NumberFormatInfo.ValidateParseStyle(style);
    // The parser yields the number as a long, and Convert.ToUInt32 then narrows it to the int bit
    // pattern returned to callers, so 4294967295 comes back as -1.
    final long answer = NumberFormater.parseInt(s, style, info, Type.UInt32Type);
    final int intAnswer = Convert.ToUInt32(answer);

	return intAnswer;
  }


  // Get & Set method for the super class
  public void setValue(int v) {m_value = ((long) v) & BIT_MASK;}		
  // Get & Set method for the super class
  public int getValue(){return (int)m_value;}	

  /**
   * Re-masks the int to recover the unsigned magnitude, so getValue() == -1 gives 4294967295.
   */
  public long longValue(){return getValue() & BIT_MASK;}

  public String toString(){return ToString(null, null);}

  public String ToString(IFormatProvider provider){return ToString(null, provider);}
    
  public String ToString(String format){return ToString(format, null);}
    
  public String ToString(String format, IFormatProvider provider)
  { final NumberFormatInfo numFormat = NumberFormatInfo.GetInstance(provider);
    // The zero-extended value is formatted, so values in the upper half of the range are never
    // written with a minus sign.
    return NumberFormater.format(format, numFormat, longValue(), Type.UInt32Type);
  } 
  /**
   * Each conversion receives the zero-extended long rather than the raw int, so a stored pattern
   * of -1 arrives at Convert as 4294967295.
   */
  public boolean ToBoolean(IFormatProvider provider){return Convert.ToBoolean(longValue());}
        
  public char ToChar(IFormatProvider provider){return Convert.ToChar(longValue());}
    
  public byte ToSByte(IFormatProvider provider){return Convert.ToSByte(longValue());}
        
  public int ToByte(IFormatProvider provider) { return Convert.ToByte(longValue());}
        
  public short ToInt16(IFormatProvider provider){return Convert.ToInt16(longValue());}	
    
  public int ToUInt16(IFormatProvider provider) { return Convert.ToUInt16(longValue());}
        
  public int ToInt32(IFormatProvider provider) { return Convert.ToInt32(longValue());}
    
  /**
   * Source and target type are the same, so the raw pattern is returned unchanged.
   */
  public int ToUInt32(IFormatProvider provider) { return getValue(); }

  public long ToInt64(IFormatProvider provider) { return Convert.ToInt64(longValue()); }
        
  public long ToUInt64(IFormatProvider provider) { return Convert.ToUInt64(longValue()); }
            
  public float ToSingle(IFormatProvider provider) {return Convert.ToSingle(longValue());}
        
  public double ToDouble(IFormatProvider provider) {return Convert.ToDouble(longValue());}   
    
  public Decimal ToDecimal(IFormatProvider provider) {return Convert.ToDecimal(longValue());}   

  public DateTime ToDateTime(IFormatProvider provider) {throw new InvalidCastException(Environment.GetResourceString("InvalidCast_FromTo", new String[] { "UInt32", "DateTime" }));   }    
  
  /**
   * Converts a clone, so the conversion cannot alter this instance.
   */
  public java.lang.Object ToType(Type conversionType, IFormatProvider provider) { return Convert.DefaultToType((IConvertible) __Clone__(), conversionType, provider); }

}
