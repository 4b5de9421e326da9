/*
 * Enumeration-style class with four int constants, each paired with a shared instance;
 * getEnumForValue maps an int back to its shared instance.
 */
package system.Runtime.CompilerServices;

import system.ClrInt32;
import system.IClrInt;

public class MethodCodeType extends system.Enum implements IClrInt
{
    /**
     * Public and changeable through setValue, so any caller can alter the value of a shared
     * instance.
     */
    public int value__;
    public static final int     IL                            = 0;
    public static final MethodCodeType _IL                   = new MethodCodeType(IL);
    public static final int     Native                        = 1;
    public static final MethodCodeType _Native               = new MethodCodeType(Native);
    public static final int     OPTIL                         = 2;
    public static final MethodCodeType _OPTIL                = new MethodCodeType(OPTIL);
    public static final int     Runtime                       = 3;
    public static final MethodCodeType _Runtime              = new MethodCodeType(Runtime);

    public MethodCodeType()
    {
    }

    private MethodCodeType(int value)
    {
        value__ = value;
    }

    public void setValue(int value)
    {
        value__ = value;
    }

    public int getValue()
    {
        return value__;
    }

    /**
     * Boxes the value as a ClrInt32.
     */
    public Object GetValue()
    {
        return new ClrInt32(getValue());
    }

    /**
     * Returns the shared instance for 0 through 3; any other value, such as 4, throws
     * IllegalArgumentException.
     */
    public static MethodCodeType getEnumForValue(int __value)
    {
        switch (__value)
        {
            case  IL:
                return _IL;
            case  Native:
                return _Native;
            case  OPTIL:
                return _OPTIL;
            case  Runtime:
                return _Runtime;
            default:
                throw new IllegalArgumentException("The value " + __value + " is not" + " valid for enumeration MethodCodeType");
        }
    }
}
