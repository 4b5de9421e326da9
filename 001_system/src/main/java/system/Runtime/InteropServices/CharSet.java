/*
 * Integer-backed enumeration of character sets with values 1 through 4, each paired with one
 * shared instance. getEnumForValue maps an int to its instance, and getValue or GetValue expose
 * the stored int, the latter as a new ClrInt32.
 */
package system.Runtime.InteropServices;

import system.ClrInt32;
import system.IClrInt;

public class CharSet extends system.Enum implements IClrInt
{
      public   int value__;
       public static final int None = 1;
       public static final CharSet	_None = new CharSet(None);
       
       public static final int Ansi = 2;
       public static final CharSet	_Ansi = new CharSet(Ansi);
       
       public static final int Unicode = 3;
       public static final CharSet	_Unicode = new CharSet(Unicode);
       
       public static final int Auto = 4;
       public static final CharSet	_Auto = new CharSet(Auto);
    
    /**
     * The default instance keeps value__ at 0, which is outside 1 through 4 and so is rejected by
     * getEnumForValue.
     */
    public CharSet()
    {
    }
    
    public  void setValue(int val) {
        this.value__ = val;
    }
    
    public int getValue() {
        return this.value__;
    }
    
    
    public Object GetValue() {
        return new ClrInt32(getValue());
    }
    
    private CharSet(int val)
    {
        value__ = val;
    }
    
    public static CharSet getEnumForValue(int value__)
    {
        // For example 2 returns _Ansi, and any unmatched value throws IllegalArgumentException.
        switch (value__)
        {
            case None:
                return _None;
            
            case Ansi:
                return _Ansi;
            
            case Unicode:
                return _Unicode;
            
            case Auto:
                return _Auto;
            
            default:
                throw new IllegalArgumentException("The value " + value__ + " is not" + " valid for enumeration CharSet");
            
        }
    }
}
