/*
 * Integer-backed enumeration of layout kinds with the non-contiguous values 0, 2 and 3, each
 * paired with one shared instance. getEnumForValue maps an int to its instance, and GetValue boxes
 * the stored int in a new ClrInt32.
 */
package system.Runtime.InteropServices;

import system.ClrInt32;
import system.IClrInt;

public class LayoutKind extends system.Enum implements IClrInt
{
        public   int value__;
        
        public static final int Sequential = 0;
        public static final LayoutKind	_Sequential = new LayoutKind(Sequential);
        
        public static final int Explicit = 2;
        public static final LayoutKind	_Explicit = new LayoutKind(Explicit);
        
        public static final int Auto = 3;
        public static final LayoutKind	_Auto = new LayoutKind(Auto);
       
    
    /**
     * value__ stays 0 here, the same number as Sequential.
     */
    public LayoutKind()
    {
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
    
    private LayoutKind(int val)
    {
        value__ = val;
    }
    
    public static LayoutKind getEnumForValue(int value__)
    {
        // No constant uses 1, so getEnumForValue(1) throws just as out-of-range values do, while 2
        // returns _Explicit.
        switch (value__)
        {
        
            case Sequential:
                return _Sequential;
            
            case Explicit:
                return _Explicit;
            
            case Auto:
                return _Auto;
            
            default:
                  throw new IllegalArgumentException("The value " + value__ + " is not" +       " valid for enumeration LayoutKind");
            
        }
    }
}
