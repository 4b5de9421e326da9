/*
 * Enumeration-style class of method implementation flags, each an int constant paired with a
 * shared instance, with getEnumForValue mapping an int back to that instance.
 */
package system.Runtime.CompilerServices;

import system.ClrInt32;
import system.IClrInt;

public class MethodImplOptions extends system.Enum implements IClrInt
{
    public int value__;
    /**
     * Every value is a distinct power of two, so values can be combined with bitwise or and tested
     * as flags.
     */
    public static final int     Unmanaged                     = 4;
    public static final MethodImplOptions _Unmanaged         = new MethodImplOptions(Unmanaged);
    public static final int     NoInlining                    = 8;
    public static final MethodImplOptions _NoInlining        = new MethodImplOptions(NoInlining);
    public static final int     ForwardRef                    = 16;
    public static final MethodImplOptions _ForwardRef       = new MethodImplOptions(ForwardRef);
    public static final int     Synchronized                  = 32;
    public static final MethodImplOptions _Synchronized     = new MethodImplOptions(Synchronized);
    public static final int     PreserveSig                   = 128;
    public static final MethodImplOptions _PreserveSig      = new MethodImplOptions(PreserveSig);
    public static final int     InternalCall                  = 4096;
    public static final MethodImplOptions _InternalCall     = new MethodImplOptions(InternalCall);

    public MethodImplOptions()
    {
    }

    private MethodImplOptions(int value)
    {
        value__ = value;
    }

    /**
     * The value can be changed, and changing a shared instance changes it for every holder.
     */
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
     * Matches single flag values only: a combined value such as NoInlining | PreserveSig, 8 | 128
     * = 136, has no case and throws IllegalArgumentException, and so does zero.
     */
    public static MethodImplOptions getEnumForValue(int __value)
    {
        switch (__value)
        {
            case  Unmanaged:
                return _Unmanaged;
            case  NoInlining:
                return _NoInlining;
            case  ForwardRef:
                return _ForwardRef;
            case  Synchronized:
                return _Synchronized;
            case  PreserveSig:
                return _PreserveSig;
            case  InternalCall:
                return _InternalCall;
            default:
                throw new IllegalArgumentException("The value " + __value + " is not" + " valid for enumeration MethodImplOptions");
        }
    }
}
