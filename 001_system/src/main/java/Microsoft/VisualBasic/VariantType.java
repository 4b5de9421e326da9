/*
 * An enum-style class that pairs each Variant type code with an int constant and a shared instance
 * holding that code. getEnumForValue maps a raw int back to one of those shared instances, and
 * GetValue boxes the held code as a ClrInt32 for the system.Enum base. The int constants are
 * compile-time values, so they are usable as switch labels.
 */
package Microsoft.VisualBasic;

import system.IClrInt;

/** defines the type of information stored as a Variant (a general data type) compatible with VB6.
 *
 */
public class VariantType extends system.Enum implements IClrInt {
	/**
	 * Raw code held by this instance; getValue and setValue read and write it directly.
	 */
	public int value__;
	public final static int Empty = 0;
	/**
	 * Each underscore-prefixed field is the single shared instance for the int constant just above
	 * it, and getEnumForValue returns it.
	 */
	public final static VariantType _Empty = new VariantType(Empty);
	public final static int Null = 1;
	public final static VariantType _Null = new VariantType(Null);
	public final static int Short = 2;
	public final static VariantType _Short = new VariantType(Short);
	public final static int Integer = 3;
	public final static VariantType _Integer = new VariantType(Integer);
	public final static int Single = 4;
	public final static VariantType _Single = new VariantType(Single);
	public final static int Double = 5;
	public final static VariantType _Double = new VariantType(Double);
	public final static int Currency = 6;
	public final static VariantType _Currency = new VariantType(Currency);
	public final static int Date = 7;
	public final static VariantType _Date = new VariantType(Date);
	public final static int String = 8;
	public final static VariantType _String = new VariantType(String);
	public final static int Object = 9;
	public final static VariantType _Object = new VariantType(Object);
	public final static int Error = 10;
	public final static VariantType _Error = new VariantType(Error);
	public final static int Boolean = 11;
	public final static VariantType _Boolean = new VariantType(Boolean);
	public final static int Variant = 12;
	public final static VariantType _Variant = new VariantType(Variant);
	public final static int DataObject = 13;
	public final static VariantType _DataObject = new VariantType(DataObject);
	public final static int Decimal = 14;
	public final static VariantType _Decimal = new VariantType(Decimal);
	/**
	 * The codes are not contiguous: 15, 16, 19 and 21 to 35 have no constant, so getEnumForValue
	 * rejects them.
	 */
	public final static int Byte = 17;
	public final static VariantType _Byte = new VariantType(Byte);
	public final static int Char = 18;
	public final static VariantType _Char = new VariantType(Char);
	public final static int Long = 20;
	public final static VariantType _Long = new VariantType(Long);
	public final static int UserDefinedType = 36;
	public final static VariantType _UserDefinedType = new VariantType(UserDefinedType);
	public final static int Array = 8192;
	public final static VariantType _Array = new VariantType(Array);
	/**
	 * 8201 equals Array (8192) plus Object (9).
	 */
	public final static int ObjectArray = 8201;
	public final static VariantType _ObjectArray = new VariantType(ObjectArray);

	/**
	 * The no-argument form leaves value__ at its default 0, the same code as Empty.
	 */
	public VariantType() {
	}

	private VariantType(int value) {
		this.value__ = value;
	}

	public int getValue() {
		return value__;
	}

	/**
	 * getEnumForValue hands out the shared constant instances, so calling this on one of them
	 * changes the value that every holder of that instance sees.
	 */
	public void setValue(int value) {
		this.value__=value;
	}

    /**
     * Only codes that match a declared constant are accepted: 8201 returns _ObjectArray, while 15
     * reaches the throw below.
     */
    public static VariantType getEnumForValue(int value) {
        switch (value) {
            case Empty: return _Empty;
            case Null: return _Null;
            case Short: return _Short;
            case Integer: return _Integer;
            case Single: return _Single;
            case Double: return _Double;
            case Currency: return _Currency;
            case Date: return _Date;
            case String: return _String;
            case Object: return _Object;
            case Error: return _Error;
            case Boolean: return _Boolean;
            case Variant: return _Variant;
            case DataObject: return _DataObject;
            case Decimal: return _Decimal;
            case Byte: return _Byte;
            case Char: return _Char;
            case Long: return _Long;
            case UserDefinedType: return _UserDefinedType;
            case Array: return _Array;
            case ObjectArray: return _ObjectArray;
        }
       throw new IllegalArgumentException("The value "+value+" is not"+
                " valid for enumeration VariantType");
    }

    /**
     * Boxes the current code as a ClrInt32, so it reflects any change made through setValue.
     */
    protected Object GetValue() {
        return new system.ClrInt32(getValue());
    }


}
