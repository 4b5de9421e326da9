/*
 * Models an integer-backed enumeration of calling conventions. Each named int constant from 1
 * through 5 has one shared instance, built through the private constructor, and getEnumForValue
 * maps an int back to that instance. The value lives in the public value__ field and is read
 * through getValue, or through GetValue wrapped in a new ClrInt32.
 */
package system.Runtime.InteropServices;

import system.ClrInt32;
import system.IClrInt;

public class CallingConvention extends system.Enum implements IClrInt
{
   
   
      public   int value__;
      
       public static final int Winapi = 1;
       public static final CallingConvention	_Winapi = new CallingConvention(Winapi);
       
       public static final int Cdecl = 2;
       public static final CallingConvention	_Cdecl = new CallingConvention(Cdecl);
       
       public static final int StdCall = 3;
       public static final CallingConvention	_StdCall = new CallingConvention(StdCall);
       
       public static final int ThisCall = 4;
       public static final CallingConvention	_ThisCall = new CallingConvention(ThisCall);
       
       public static final int FastCall = 5;
       public static final CallingConvention	_FastCall = new CallingConvention(FastCall);
   
    /**
     * Leaves value__ at 0, which matches no constant here, so passing this instance's value to
     * getEnumForValue throws.
     */
    public CallingConvention()
    {
    }
    
    private CallingConvention(int val)
    {
        value__ = val;
    }
   
    public  void setValue(int val) {
        this.value__ = val;
    }
    
    public  int getValue() {
        return value__;
    }

    public Object GetValue() {
        return new ClrInt32(getValue());
    }
  
    
    public static CallingConvention getEnumForValue(int value__)
    {
        // Returns the shared static instance rather than a new object; for example 3 yields
        // _StdCall, while 0 or 6 fall through to the exception.
        switch (value__)
        {
            case Winapi:
                return _Winapi;
            
            case Cdecl:
                return _Cdecl;
            
            case StdCall:
                return _StdCall;
            
            case ThisCall:
                return _ThisCall;
            
            case FastCall:
                return _FastCall;
            
            default:
               throw new IllegalArgumentException("The value " + value__ + " is not" +              " valid for enumeration CallingConvention");
            
        }
}
}
