/*
 * Wraps the flag set for parameter attributes as a CLR-style enum. Each int constant is paired
 * with a shared instance, and value__ holds the raw value. getEnumForValue maps a raw int back to
 * its shared instance, but only for the exact values declared here. ParameterInfo tests these bits
 * with bitwise AND: In, Out, Lcid, Retval, Optional, and Reserved4 for by-ref parameters.
 */
package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

public class ParameterAttributes extends system.Enum implements IClrInt
{
    public int value__;
    public static final int None = 0;
    public static final ParameterAttributes _None = new ParameterAttributes(None);
    public static final int In = 1;
    public static final ParameterAttributes _In = new ParameterAttributes(In);
    public static final int Out = 2;
    public static final ParameterAttributes _Out = new ParameterAttributes(Out);
    public static final int Lcid = 4;
    public static final ParameterAttributes _Lcid = new ParameterAttributes(Lcid);
    public static final int Retval = 8;
    public static final ParameterAttributes _Retval = new ParameterAttributes(Retval);
    public static final int Optional = 16;
    public static final ParameterAttributes _Optional = new ParameterAttributes(Optional);

    public static final int HasDefault = 4096;
    public static final ParameterAttributes _HasDefault = new ParameterAttributes(HasDefault);
    public static final int HasFieldMarshal = 8192;
    public static final ParameterAttributes _HasFieldMarshal = new ParameterAttributes(HasFieldMarshal);
    public static final int Reserved3 = 16384;
    public static final ParameterAttributes _Reserved3 = new ParameterAttributes(Reserved3);
    public static final int Reserved4 = 32768;
    public static final ParameterAttributes _Reserved4 = new ParameterAttributes(Reserved4);
    /**
     * Equals the four high bits combined: 4096 + 8192 + 16384 + 32768 = 61440.
     */
    public static final int ReservedMask = 61440;
    public static final ParameterAttributes _ReservedMask = new ParameterAttributes(ReservedMask);

    /**
     * Instantiates a new <code>ParameterAttributes</code> object.
     */
    public ParameterAttributes()
    {
    }

    private ParameterAttributes(int value)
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
     * Returns the raw value boxed as a ClrInt32, as the enum base type expects, whereas getValue
     * returns the plain int.
     */
    public java.lang.Object GetValue()
    {
        return new ClrInt32(getValue());
    }

   /**
     * Returns the constant for the given value
     *
     * @param  value  <code>int</code>
     * @return ParameterAttributes
     */
    public static ParameterAttributes getEnumForValue(int value)
    {
        // Matches single declared values only. A combined value such as In|Out = 3 has no case and
        // falls through to the exception. The order of the cases does not change the result.
        switch (value) {
            case 0: return _None;
            case 1: return _In;
            case 2: return _Out;
            case 4: return _Lcid;
            case 8: return _Retval;
            case 16: return _Optional;
            case 61440: return _ReservedMask;
            case 4096: return _HasDefault;
            case 8192: return _HasFieldMarshal;
            case 16384: return _Reserved3;
            case 32768: return _Reserved4;
        }

        // Any undeclared value, including a combination of flags, ends here rather than returning
        // null.
        throw new IllegalArgumentException("The value " + value + " is not" +
                " valid for enumeration ParameterAttributes");
    }


}
