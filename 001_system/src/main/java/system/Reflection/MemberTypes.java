/*
 * Defines the member-kind flag values, each with a shared MemberTypes instance, and
 * getEnumForValue maps an int back to that instance. GetValue boxes the current value as ClrInt32.
 */
package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

public class MemberTypes extends system.Enum implements IClrInt
{
	public MemberTypes(){}
    public int value__;
    /**
     * Each kind is a distinct power of two, so kinds combine with bitwise OR.
     */
    public static final int Constructor = 1;	
    public static final MemberTypes _Constructor = new MemberTypes(Constructor);
    public static final int Event = 2;
    public static final MemberTypes _Event = new MemberTypes(Event);
    public static final int Field = 4;
    public static final MemberTypes _Field = new MemberTypes(Field);
    public static final int Method = 8;
    public static final MemberTypes _Method = new MemberTypes(Method);
    public static final int Property = 16;
    public static final MemberTypes _Property = new MemberTypes(Property);
    public static final int TypeInfo = 32;
    public static final MemberTypes _TypeInfo = new MemberTypes(TypeInfo);
    public static final int Custom = 64;
    public static final MemberTypes _Custom = new MemberTypes(Custom);
    public static final int NestedType = 128;
    public static final MemberTypes _NestedType = new MemberTypes(NestedType);
    /**
     * 191 is 1+2+4+8+16+32+128: every kind except Custom (64).
     */
    public static final int All = 191;
    public static final MemberTypes _All = new MemberTypes(All);
	private MemberTypes(int value)
	{
		this.value__ = value;
	}
	public int getValue() {
		return value__;
	}
	public void setValue(int value) {
		this.value__ = value;
	}
    protected Object GetValue()
    {
        return new ClrInt32(getValue());
    }
	/**
	 * Only exact constant values match. A combination such as 12 (Field|Method) throws
	 * IllegalArgumentException, and All is the only combination accepted.
	 */
	public static MemberTypes getEnumForValue(int value)
	{
		switch(value)
		{
			case Constructor:
				return _Constructor;
				case Event:
				return _Event;
			case Field:
				return _Field;
			case Method:
				return _Method;
			case Property:
				return _Property;
			case TypeInfo:
				return _TypeInfo;
			case Custom:
				return _Custom;
			case NestedType:
				return _NestedType;
			case All:
				return _All;
		}
		throw new IllegalArgumentException(
			"The value ".concat(String.valueOf(value)).concat(" is not").concat(
			  " valid for enumeration MemberTypes"));
	}
}
