/*
 * Models a numeric enumeration where each member exists twice: as an int constant for switch and
 * arithmetic use, and as a shared TypeCode instance carrying that int in value__. getEnumForValue
 * turns a raw int back into the shared instance, and GetValue hands the number out boxed as a
 * ClrInt32. The numbering runs 0 through 16 and then 18 for String.
 */
package system;

public class TypeCode extends Enum implements IClrInt
{
	/**
	 * Holds the member's number; getValue and setValue read and write it directly.
	 */
	public int value__;

   public static final int Empty = 0;
   public static final TypeCode _Empty = new TypeCode(0);
   public static final int Object = 1;
   public static final TypeCode _Object = new TypeCode(1);
   public static final int DBNull = 2;
   public static final TypeCode _DBNull = new TypeCode(2);
   public static final int Boolean = 3;
   public static final TypeCode _Boolean = new TypeCode(3);
   public static final int Char = 4;
   public static final TypeCode _Char = new TypeCode(4);
   public static final int SByte = 5;
   public static final TypeCode _SByte = new TypeCode(5);
   public static final int Byte = 6;
   public static final TypeCode _Byte = new TypeCode(6);
   public static final int Int16 = 7;
   public static final TypeCode _Int16 = new TypeCode(7);
   public static final int UInt16 = 8;
   public static final TypeCode _UInt16 = new TypeCode(8);
   public static final int Int32 = 9;
   public static final TypeCode _Int32 = new TypeCode(9);
   public static final int UInt32 = 10;
   public static final TypeCode _UInt32 = new TypeCode(10);
   public static final int Int64 = 11;
   public static final TypeCode _Int64 = new TypeCode(11);
   public static final int UInt64 = 12;
   public static final TypeCode _UInt64 = new TypeCode(12);
   public static final int Single = 13;
   public static final TypeCode _Single = new TypeCode(13);
   public static final int Double = 14;
   public static final TypeCode _Double = new TypeCode(14);
   public static final int Decimal = 15;
   public static final TypeCode _Decimal = new TypeCode(15);
   public static final int DateTime = 16;
   public static final TypeCode _DateTime = new TypeCode(16);
   public static final int String = 18;
   public static final TypeCode _String = new TypeCode(18);

	/**
	 * Leaves value__ at 0, so a fresh instance reads as Empty until setValue is called.
	 */
	public TypeCode()	{}

	private TypeCode(int value) {this.value__ = value;}

	public int getValue() {return value__;}

	public void setValue(int value)	{this.value__ = value;}

	/**
	 * Returns the prebuilt shared instance rather than a new one, so results for the same number
	 * compare equal by reference; for example 9 gives _Int32.
	 */
	public static TypeCode getEnumForValue(int value)
	{
		switch(value)
		{
			case 0:
				return TypeCode._Empty;
			case 1:
				return TypeCode._Object;
			case 2:
				return TypeCode._DBNull;
			case 3:
				return TypeCode._Boolean;
			case 4:
				return TypeCode._Char;
			case 5:
				return TypeCode._SByte;
			case 6:
				return TypeCode._Byte;
			case 7:
				return TypeCode._Int16;
			case 8:
				return TypeCode._UInt16;
			case 9:
				return TypeCode._Int32;
			case 10:
				return TypeCode._UInt32;
			case 11:
				return TypeCode._Int64;
			case 12:
				return TypeCode._UInt64;
			case 13:
				return TypeCode._Single;
			case 14:
				return TypeCode._Double;
			case 15:
				return TypeCode._Decimal;
			case 16:
				return TypeCode._DateTime;
			case 18:
				return TypeCode._String;
		}
		// Any number without a case lands here, for example 17 or -1, producing "The value 17 is
		// not valid for enumeration TypeCode".
		throw new IllegalArgumentException("The value " + value + " is not" + " valid for enumeration " + "TypeCode");
	}

	/**
	 * Wraps the current value__ in a new ClrInt32 on each call.
	 */
	protected java.lang.Object GetValue()	{return new ClrInt32(this.getValue());}
}
