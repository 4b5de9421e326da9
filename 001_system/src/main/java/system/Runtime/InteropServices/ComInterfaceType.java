/*
 * Integer-backed enumeration of COM interface kinds numbered 0 to 2, each with one shared instance
 * made by the private constructor. getEnumForValue turns an int into the matching instance.
 * getValue or GetValue read the int back, with GetValue boxing it in a new ClrInt32.
 */
package system.Runtime.InteropServices;

import system.ClrInt32;
import system.IClrInt;

public class ComInterfaceType extends system.Enum implements IClrInt
{
    
    
       public   int value__;
        public static final int InterfaceIsDual = 0;
        public static final ComInterfaceType	_InterfaceIsDual = new ComInterfaceType(InterfaceIsDual);
        
        public static final int InterfaceIsIUnknown = 1;
        public static final ComInterfaceType	_InterfaceIsIUnknown = new ComInterfaceType(InterfaceIsIUnknown);
        
        public static final int InterfaceIsIDispatch = 2;
        public static final ComInterfaceType	_InterfaceIsIDispatch = new ComInterfaceType(InterfaceIsIDispatch);
    
    /**
     * value__ starts at 0, so an instance built here carries the same number as InterfaceIsDual.
     */
    public ComInterfaceType()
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
    
    private ComInterfaceType(int val)
    {
        value__ = val;
    }
    
    public static ComInterfaceType getEnumForValue(int value__)
    {
        // Returns the static instance, not a copy: 1 gives _InterfaceIsIUnknown, and negative
        // values or values of 3 and above throw.
        switch (value__)
        {
            case InterfaceIsDual:
                return _InterfaceIsDual;
            
            case InterfaceIsIUnknown:
                return _InterfaceIsIUnknown;
            
            case InterfaceIsIDispatch:
                return _InterfaceIsIDispatch;
            
            default:
                throw new IllegalArgumentException("The value " + value__ + " is not" + " valid for enumeration ComInterfaceType");
            
        }
    }
}
