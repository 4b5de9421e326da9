/*
 * Wraps the flag set for property attributes as a CLR-style enum. Each int constant is paired with
 * a shared instance, and value__ holds the raw value. getEnumForValue returns the shared instance
 * for an exact declared value and throws IllegalArgumentException for anything else. Combined
 * flags, such as SpecialName|HasDefault = 4608, are rejected.
 */
package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

public class PropertyAttributes extends system.Enum implements IClrInt
{

    public int value__;
    public static final int None = 0;
    public static final PropertyAttributes _None = new PropertyAttributes(None);
    public static final int SpecialName = 512;
    public static final PropertyAttributes _SpecialName = new PropertyAttributes(SpecialName);
    public static final int RTSpecialName = 1024;
    public static final PropertyAttributes _RTSpecialName = new PropertyAttributes(RTSpecialName);
    public static final int HasDefault = 4096;
    public static final PropertyAttributes _HasDefault = new PropertyAttributes(HasDefault);
    public static final int Reserved2 = 8192;
    public static final PropertyAttributes _Reserved2 = new PropertyAttributes(Reserved2);
    public static final int Reserved3 = 16384;
    public static final PropertyAttributes _Reserved3 = new PropertyAttributes(Reserved3);
    public static final int Reserved4 = 32768;
    public static final PropertyAttributes _Reserved4 = new PropertyAttributes(Reserved4);
    /**
     * Sums RTSpecialName and the four high bits: 1024 + 4096 + 8192 + 16384 + 32768 = 62464.
     * SpecialName (512) is not included.
     */
    public static final int ReservedMask = 62464;
    public static final PropertyAttributes _ReservedMask = new PropertyAttributes(ReservedMask);

    public PropertyAttributes()
    {
    }

    private PropertyAttributes(int value)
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

    public java.lang.Object GetValue()
    {
        return new ClrInt32(getValue());
    }

    /**
     * Returns the constant for the given value
     *
     * @param  value  <code>int</code>
     * @return PropertyAttributes
     */
    public static PropertyAttributes getEnumForValue(int value)
    {
        // Maps single declared values only; the order of the cases does not matter.
        switch (value) {
            case 0: return _None;
            case 512: return _SpecialName;
            case 1024: return _RTSpecialName;
            case 62464: return _ReservedMask;
            case 4096: return _HasDefault;
            case 8192: return _Reserved2;
            case 16384: return _Reserved3;
            case 32768: return _Reserved4;
        }

        throw new IllegalArgumentException("The value " + value + " is not" +
                " valid for enumeration PropertyAttributes");
    }

}
