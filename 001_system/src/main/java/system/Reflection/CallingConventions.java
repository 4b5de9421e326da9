/*
 * Enum-style wrapper over an int, with one shared instance per named constant and a matching int
 * constant for each.
 */
package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

public class CallingConventions extends system.Enum implements IClrInt
{
    private CallingConventions(int i)
    {
        value__ = i;
    }

    public void setValue(int v)
    {
        value__ = v;
    }

    public int getValue()
    {
        return value__;
    }

    /**
     * Boxes the current value__ in a new ClrInt32 on each call.
     */
    public Object GetValue()
    {
        return new ClrInt32(getValue());
    }

    /**
     * Maps 1, 2, 3, 32 and 64 to their shared instances. Any other value, including a combination
     * such as 33, throws IllegalArgumentException.
     */
    public static CallingConventions getEnumForValue(int i)
    {
        switch(i)
        {
        case 1 :
				return _Standard;
        case 2 :
				return _VarArgs;
        case 3 :
				return _Any;
        case 32 :
				return _HasThis;
        case 64 :
				return _ExplicitThis;
        default:
				throw new IllegalArgumentException("The value " +  i + " is not" + " valid for enumeration CallingConventions");
        }
    }

    /**
     * This constructor leaves value__ at 0, which matches no named constant.
     */
    public CallingConventions()
    {
    }

    public int value__;
    public static final int Standard = 1;
    public static final CallingConventions _Standard = new CallingConventions(1);
    public static final int VarArgs = 2;
    public static final CallingConventions _VarArgs = new CallingConventions(2);
    public static final int Any = 3;
    public static final CallingConventions _Any = new CallingConventions(3);
    public static final int HasThis = 32;
    public static final CallingConventions _HasThis = new CallingConventions(32);
    public static final int ExplicitThis = 64;
    public static final CallingConventions _ExplicitThis = new CallingConventions(64);
}
