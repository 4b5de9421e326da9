/*
 * Implements CLR-style enum operations on Java classes that stand for enums, where each enum class
 * has a value__ field holding its underlying primitive and public static fields for its named
 * constants. Static lookups such as names, values, parsing and formatting go through GetHashEntry.
 * GetHashEntry reflects over the class once and caches parallel name and value arrays, sorted by
 * EnumValueComparer, in a shared bounded map. Instances compare, hash and convert through the
 * abstract GetValue supplied by subclasses. New instances are built by createEnumObject through a
 * public no-argument constructor and a setValue method. The public static entry points reject a
 * null or non-enum Type, either directly or through GetUnderlyingType.
 */
package system;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.runtime.datastructures.ConcurrentReaderHashMap;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import system.Collections.IComparer;

/**
 * Subclasses supply GetValue, which returns the CLR wrapper of the instance's underlying value
 * (cast elsewhere to IClrInt or IClrLong); everything else here is built on that and on reflection
 * over the subclass.
 */
public abstract class Enum
	extends ValueType
	implements IComparable, IFormattable, IConvertible {

	/**
	 * Separator that Parse uses to split a combined name list such as "A, C" into single names.
	 */
	private static char[] _enumSeperatorCharArray = {','};

	// Each entry contains a list of sorted pair<string, value> for one distinct enum type.  A dictionary
	// is used to map each enum type to each corresponding list.
	//
	private static int _maxHashElements = 100;

	/**
	 * Cache holding one HashEntry per enum Type. The capacity _maxHashElements is also the bound
	 * that GetHashEntry enforces by clearing the whole map once it holds more than that many
	 * entries.
	 */
	private static Map _fieldInfoHash = new ConcurrentReaderHashMap(_maxHashElements);

	// The enum values are read through reflection, which does not give them in declaration order,
	// so they are sorted by value before being stored.

	private static class HashEntry {

		/**
		 * Parallel to names: values[i] is the CLR wrapper of the constant named names[i]. Both
		 * arrays are ordered by EnumValueComparer, which InternalFlagsFormat relies on when it
		 * walks from the last element down.
		 */
		public java.lang.Object[] values;
		public String[] names;
		// Java type of the value__ field of the enum class
		public Class valueType;

		/**
		 * Leaves all three fields null.
		 */
		public HashEntry(ITypeable iTypeable) {
		}

		public HashEntry(String[] names, java.lang.Object[] values, Class valueType) {
			this.names = names;
			this.values = values;
			this.valueType = valueType;
		}
	}

	/**
	 * Two enums are equal only when they have exactly the same runtime class and equal GetValue
	 * wrappers, so two enum types holding the same number are never equal; hashCode uses the same
	 * wrapper to stay consistent with this.
	 */
	public boolean equals(java.lang.Object obj) {
		if (obj == null) {
			return false;
		}
		Enum that = null;
		if (obj instanceof Enum) {
			that = (Enum) obj;
			if (this.getClass() == that.getClass()) {
				return this.GetValue().equals(that.GetValue());
			}
		}
		return false;
	}

	public int hashCode() {
		return GetValue().hashCode();
	}

	/**
	 * Validates the argument and delegates to InternalGetUnderlyingType, which reads the type of
	 * the value__ field. Many other methods in this class reach these argument checks through this
	 * call.
	 */
	public static Type GetUnderlyingType(Type enumType) {
		if (enumType == null)
			throw new ArgumentNullException("enumType");
		if (!(enumType.get_IsEnum())) {
			throw new ArgumentException(Environment.GetResourceString("Arg_MustBeEnum"), "enumType");
		}

		return InternalGetUnderlyingType(enumType);
	}

	public static boolean IsDefined(Type enumType, java.lang.Object value) {
		// Check if both of them are of the same type
		Type valueType;
		Type underlyingType;

		if (enumType == null)
			throw new ArgumentNullException("enumType");
		if (!(enumType.get_IsEnum())) {
			throw new ArgumentException(Environment.GetResourceString("Arg_MustBeEnum"), "enumType");
		}
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		// An enum argument must be exactly of enumType and is unwrapped to its underlying value.
		// Any other argument must be exactly the underlying type or a string, otherwise
		// ArgumentException is thrown.
		valueType = ObjectStaticWrapper.GetType(value);


		underlyingType = GetUnderlyingType(enumType);

		// If the value is an Enum then we need to extract the underlying value from it
		if (valueType.get_IsEnum()) {
			if (valueType != enumType) {
				throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("Arg_EnumAndObjectMustBeSameType"), valueType.toString(), enumType.toString()));
			}
			valueType = GetUnderlyingType(valueType);
			value = ((Enum)value).GetValue();

		}
		// Otherwise the value must be of the underlying type or a string
		else if (valueType != underlyingType && valueType != ObjectStaticWrapper.GetType(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass)) {
			throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("Arg_EnumUnderlyingTypeAndObjectMustBeSameType"), valueType.toString(), underlyingType.toString()));
		}

		// Strings are matched case-sensitively against the cached names with equals. Other values
		// must be equal, by equals, to a cached wrapper: for an Int32 enum with A = 1, a ClrInt32
		// holding 1 returns true.
		if (valueType == ObjectStaticWrapper.GetType(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass)) {
			return findValue(GetHashEntry(enumType).names, value) >= 0 ? true : false;
		} else {
			return findValue(GetHashEntry(enumType).values, value) >= 0 ? true : false;
		}

	}

	public static java.lang.Object GetValues(Type enumType) {
		if (enumType == null)
			throw new ArgumentNullException("enumType");
		if (!(enumType.get_IsEnum())) {
			throw new ArgumentException(Environment.GetResourceString("Arg_MustBeEnum"), "enumType");
		}

		// Both lookups go through the cache, so once the first call has filled the map the second
		// is only a map read.
		java.lang.Object[] currentArray = GetHashEntry(enumType).values;

		Class valueType =  GetHashEntry(enumType).valueType;
		// The cached wrappers are copied into a fresh array, so callers cannot change the cache
		// through the result.
		return UnwrapArrayToPrimitive(currentArray, valueType, currentArray.length, enumType);
	}

	public static String[] GetNames(Type enumType) {

		if (enumType == null)
			throw new ArgumentNullException("enumType");
		if (!(enumType.get_IsEnum())) {
			throw new ArgumentException(Environment.GetResourceString("Arg_MustBeEnum"), "enumType");
		}

		// Returned as a copy because the cached names array is shared by every later lookup of
		// this enum type.
		String[] currentArray = GetHashEntry(enumType).names;

		String[] copyArray =  new String[currentArray.length];
		System.arraycopy(currentArray, 0, copyArray, 0, currentArray.length);

		return copyArray;
	}

	public static String GetName(Type enumType, java.lang.Object value) {
		if (enumType == null)
			throw new ArgumentNullException("enumType");


		if (!enumType.get_IsEnum()) {
			throw new ArgumentException(Environment.GetResourceString("Arg_MustBeEnum"), "enumType");
		}
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		// Accepted values are enum instances or wrappers implementing IClrInt or IClrLong; a plain
		// java.lang.Integer is rejected. A value that matches no constant yields null rather than
		// an exception.
		Class argumentClass = value.getClass();
		Type argumentType = ObjectStaticWrapper.GetType(argumentClass);

		if (!(iClrIntClass == null ? (iClrIntClass = classForName("system.IClrInt")) : iClrIntClass).isAssignableFrom(argumentClass) &&
			!(iClrLongClass == null ? (iClrLongClass = classForName("system.IClrLong")) : iClrLongClass).isAssignableFrom(argumentClass) &&
			!(argumentType.get_IsEnum()))
		{
			throw new ArgumentException(Environment.GetResourceString("Arg_MustBeEnumBaseTypeOrEnum"), "value");
		}
		return InternalGetValueAsString(enumType, value);
	}

	/**
	 * Name of the public setter that createEnumObject invokes reflectively on a freshly
	 * constructed enum instance.
	 */
	private static final String SET_VALUE_METHOD_NAME = "setValue";

    /**
     * Case-sensitive form of Parse.
     */
    public static java.lang.Object Parse(Type enumType, String value) {
    	return Parse(enumType, value, false);
    }

	/// <summary>
	/// The parsed string is expected to have the following format:
	/// [white space]* value [white space]* (, [white space] *value [white space]*)*
	///
	/// @example: "a" "a, b" ", a ,b"
	/// </summary>
	public static java.lang.Object Parse(Type enumType, String value, boolean ignoreCase) {
		// The null and non-enum checks run first, so a null string fails with
		// ArgumentNullException before trim is reached.
		checkEnumTypeArgument(enumType, value);

		value = value.trim();
		if (value.length() == 0)
		{
			throw new ArgumentException(Environment.GetResourceString("Arg_MustContainEnumInfo"));
		}
		Type underlyingType = GetUnderlyingType(enumType);
		// try to parse the numeric value
		if (ClrChar.IsDigit(value.charAt(0)) || value.charAt(0) == '-' || value.charAt(0) == '+') {
			try {
				java.lang.Object temp = Convert.ChangeType(value, underlyingType, null);
				return ToObject(enumType, temp);
			} catch (FormatException fe) {
				//this means that we could not parse the input string as a number, so continue
			}
		}
		// Each comma-separated piece is trimmed and must equal one name, ignoring case when asked.
		// The matched values are ORed: "A, C" with A = 1 and C = 4 gives 5. The first unmatched
		// piece throws ArgumentException quoting the whole trimmed input.
		String[] values = StringStaticWrapper.Split(value, _enumSeperatorCharArray);
		HashEntry hashEntry = GetHashEntry(enumType);

		String [] names = hashEntry.names;

		// Accumulated as a long so both int- and long-based enums fit; createEnumObject narrows it
		// back for int-based types.
		long resValue = 0;

		for (int i = 0; i < values.length; i++) {
			values[i] = values[i].trim();

			boolean success = false;

			for (int j = 0; j < names.length; j++) {
				if (ignoreCase)
				{
					if (StringStaticWrapper.Compare(names[j], values[i], true) != 0) continue;
				} else {
					if (!(names[j].equals(values[i]))) continue;
				}
				java.lang.Object clrValue = hashEntry.values[j];
				// Int values are sign-extended when widened, so a name mapped to -1 sets all 64
				// bits of resValue.
				if (clrValue instanceof IClrInt) {
					resValue |= (long) ((IClrInt) hashEntry.values[j]).getValue();
				} else if (clrValue instanceof IClrLong) {
					resValue |= ((IClrLong) hashEntry.values[j]).getValue();
				} else {
					throw new RuntimeException("Only int or long type acceptable as an underlying type of enums!");
				}

				success = true;
				break;
			}

			if (!success)
			{
				throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("Arg_EnumValueNotFound"), value));
			}
		}
		if (underlyingType instanceof IClrInt) {
			return createEnumObject(enumType, (int)resValue);
		} else {
			return createEnumObject(enumType, resValue);
		}

	}

	/**
	 * Returns value itself when it is already an instance of the enum class. Otherwise it
	 * dispatches on the value's CLR type code to the primitive overloads, so a ClrInt16 holding 7
	 * ends up in the int overload as 7.
	 */
	public static java.lang.Object ToObject(Type enumType, java.lang.Object value) {

		checkEnumTypeArgument(enumType, value);

		// quick check: the value already has the class of the enum
		if(enumType.getWrappedClass() == value.getClass())
			return value;

		// Delegates to the various ToObject overloads
		// we do not support char
		int typeCode = Convert.GetTypeCode(value);

		switch (typeCode) {
			case 5: // SByte
				return ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(enumType, ((ClrSByte)value).getValue());
			case 6: // Byte
				return ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(enumType, ((ClrByte)value).getValue());
			case 7: // Int16
				return ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(enumType, ((ClrInt16)value).getValue());
			case 8: // UInt16
				return ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(enumType, ((ClrUInt16)value).getValue());
			case 9: // Int32
				return ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(enumType, ((ClrInt32)value).getValue());
			// UInt32 goes to the unsigned overload so that values above the int range stay
			// positive when widened.
			case 10: // UInt32
				return ToObject$LSystem_Object$$$Enum$LSystem_Type$$UI$(enumType, ((ClrUInt32)value).getValue());
			case 11: // Int64
				return ToObject$LSystem_Object$$$Enum$LSystem_Type$$J$(enumType, ((ClrInt64)value).getValue());
			case 12: // UInt64
				return ToObject$LSystem_Object$$$Enum$LSystem_Type$$J$(enumType, ((ClrUInt64)value).getValue());
			default:
				throw new ArgumentException(Environment.GetResourceString("Arg_MustBeEnumBaseTypeOrEnum"), "value");
		}
	}

	/**
	 * Signed byte is sign-extended: (byte)-1 stays -1.
	 */
	public static java.lang.Object ToObject$LSystem_Object$$$Enum$LSystem_Type$$B$(Type enumType, byte value) {
		return ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(enumType, (int)value);
	}

	/**
	 * Masking reads the byte as unsigned: (byte)-1 becomes 255.
	 */
	public static java.lang.Object ToObject$LSystem_Object$$$Enum$LSystem_Type$$UB$(Type enumType, byte value) {
		return ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(enumType, value & 0xff);
	}

	/**
	 * Signed short is sign-extended: (short)-1 stays -1.
	 */
	public static java.lang.Object ToObject$LSystem_Object$$$Enum$LSystem_Type$$S$(Type enumType, short value) {
		return ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(enumType, (int)value);
	}

	/**
	 * Masking reads the short as unsigned: (short)-1 becomes 65535.
	 */
	public static java.lang.Object ToObject$LSystem_Object$$$Enum$LSystem_Type$$US$(Type enumType, short value) {
		return ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(enumType, value & 0xffff);
	}

	/**
	 * The long is cast to int or passed through, depending on the underlying type; the cast keeps
	 * only the low 32 bits.
	 */
	public static java.lang.Object ToObject$LSystem_Object$$$Enum$LSystem_Type$$J$(Type enumType, long value) {
		Type underlyingType = GetUnderlyingType(enumType);
		if (underlyingType instanceof IClrInt){
			return createEnumObject(enumType, (int)value);
		} else {
			return createEnumObject(enumType, value);
		}
	}

	public static java.lang.Object ToObject$LSystem_Object$$$Enum$LSystem_Type$$UJ$(Type enumType, long value) {
		Type underlyingType = GetUnderlyingType(enumType);
		if (underlyingType instanceof IClrInt){
			return createEnumObject(enumType, (int)value);
		} else {
			return createEnumObject(enumType, value);
		}
	}

	/**
	 * The int is widened to long when the underlying type is long-based, so the argument matches
	 * that setValue signature.
	 */
	public static java.lang.Object ToObject$LSystem_Object$$$Enum$LSystem_Type$$I$(Type enumType, int value) {
		Type underlyingType = GetUnderlyingType(enumType);
		if (underlyingType instanceof IClrLong){
			return createEnumObject(enumType, (long)value);
		} else {
			return createEnumObject(enumType, value);
		}
	}

	/**
	 * Both branches widen with the 0xffffffffL mask, so -1 arrives as 4294967295L.
	 * createEnumObject then narrows it back to the int -1 for int-based enums.
	 */
	public static java.lang.Object ToObject$LSystem_Object$$$Enum$LSystem_Type$$UI$(Type enumType, int value) {
		Type underlyingType = GetUnderlyingType(enumType);
		if (underlyingType instanceof IClrLong){
			return createEnumObject(enumType, value & 0xffffffffL);
		} else {
			return createEnumObject(enumType, value & 0xffffffffL);
		}
	}

	/**
	 * Same selection as the $I$ overload.
	 */
	public static java.lang.Object ToObject(Type enumType, int value) {
		Type underlyingType = GetUnderlyingType(enumType);
		if (underlyingType instanceof IClrLong){
			return createEnumObject(enumType, (long)value);
		} else {
			return createEnumObject(enumType, value);
		}
	}

    /**
     * Same selection as the $J$ overload.
     */
    public static java.lang.Object ToObject(Type enumType, long value) {
        Type underlyingType = GetUnderlyingType(enumType);
        if (underlyingType instanceof IClrInt){
            return createEnumObject(enumType, (int)value);
        } else {
            return createEnumObject(enumType, value);
        }
    }

    /**
     * Short and byte are sign-extended to int and handled by ToObject(Type, int).
     */
    public static java.lang.Object ToObject(Type enumType, short value) {
        return ToObject(enumType, (int)value);
    }

    public static java.lang.Object ToObject(Type enumType, byte value) {
        return ToObject(enumType, (int)value);
    }

    /**
     * Checks value before enumType, so when both are null the reported parameter is value.
     */
    private static void checkEnumTypeArgument(Type enumType, java.lang.Object value) {

		if (value == null)
			throw new ArgumentNullException("value");
		if (enumType == null)
			throw new ArgumentNullException("enumType");
		if (!(enumType.get_IsEnum()))
			throw new ArgumentException(Environment.GetResourceString("Arg_MustBeEnum"), "enumType");

	}

	//All underlying clr types are implemented using the signed as well as unsigned java primitive types.
	//So we need to construct the enum object based on the underlied type.
	private static java.lang.Object createEnumObject(Type enumType, Number value) {
		// Picks the setValue signature from the underlying CLR type and converts the boxed number
		// to match it. A Long given to an int-based enum keeps only its low 32 bits (0x100000001L
		// becomes 1), and an Integer given to a long-based enum is widened. Reflection failures
		// are printed and null is returned, as it is for any Number other than Integer or Long.
		if (value instanceof Long || value instanceof Integer) {
			Class c = enumType.getWrappedClass();
			Class argClass;
			try {
				if ((iClrIntClass == null ? (iClrIntClass = classForName("system.IClrInt")) : iClrIntClass).isAssignableFrom(GetUnderlyingType(enumType).getWrappedClass())) {
					argClass = int.class;
					if(value instanceof Long) {
						value = new Integer(value.intValue());
					}
				} else {
					argClass = long.class;
					if(value instanceof Integer) {
						value = new Long(value.intValue());
					}
				}

                // Requires a public no-argument constructor and a public setValue method on the
                // enum class, because getConstructor and getMethod find only public members.
                Constructor defaultConstructor  = c.getConstructor();
                Method setValueMethod = c.getMethod(SET_VALUE_METHOD_NAME, argClass);
                defaultConstructor.setAccessible(true);
                setValueMethod.setAccessible(true);
                java.lang.Object res = defaultConstructor.newInstance();
                setValueMethod.invoke(res, value);
                return res;
            } catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Boxes the primitive so that the Number overload can inspect its exact class.
	 */
	private static java.lang.Object createEnumObject(Type enumType, int value) {
		return createEnumObject(enumType, new Integer(value));
	}

	private static java.lang.Object createEnumObject(Type enumType, long value) {
		return createEnumObject(enumType, new Long(value));
	}

	/**
	 * Formats the instance by the G rules in InternalFormat: the flag composition for flags enums,
	 * otherwise the constant name or the bare number.
	 */
	public String toString() {
		return InternalFormat(ObjectStaticWrapper.GetType(this), GetValue());
	}

	public String ToString(String format) {
		return ToString(format, null);
	}

	/**
	 * Format letters are compared ignoring case, and null or StringStaticWrapper.Empty fall back
	 * to G. D prints the raw wrapper and X a zero-padded hex string. F produces the flag
	 * composition even when the enum is not marked as flags.
	 */
	public String ToString(String format, IFormatProvider provider) {

		if (format == null || format == StringStaticWrapper.Empty)
			format = "G";

		if (StringStaticWrapper.Compare(format , "G", true) == 0) {
			return toString();
		}
		if (StringStaticWrapper.Compare(format , "D", true) == 0) {
			return GetValue().toString();
		}
		if (StringStaticWrapper.Compare(format , "X", true) == 0) {
			return InternalFormattedHexString(GetValue());
		}
		if (StringStaticWrapper.Compare(format , "F", true) == 0) {
			return InternalFlagsFormat(ObjectStaticWrapper.GetType(this), GetValue());
		}
		throw new FormatException(Environment.GetResourceString("Format_InvalidEnumFormatSpecification"));
	}

	/**
	 * A null target makes this instance compare greater. A target of a different type throws;
	 * otherwise both wrappers are widened to long with Convert.ToInt64 and compared numerically,
	 * giving -1, 0 or 1.
	 */
	public int CompareTo(java.lang.Object target) {

		if (target == null)
			return 1;

		Type thisType = ObjectStaticWrapper.GetType(this);
		Type targetType = ObjectStaticWrapper.GetType(target);

		// enum of mismatched types
		if (thisType != targetType) {
			throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("Arg_EnumAndObjectMustBeSameType"),targetType.toString(), thisType.toString()));
		}

		java.lang.Object thisResult = GetValue();
		java.lang.Object targetResult = ((Enum)target).GetValue();
		int typeCode = this.GetTypeCode();

		// integral type codes from SByte (5) to UInt64 (12)
		switch (typeCode)
		{
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12: {
										long result = Convert.ToInt64(thisResult);
										long compareTo = Convert.ToInt64(targetResult);

										if (result == compareTo)
										{
											return 0;
										}
										else if (result < compareTo)
										{
											return -1;
										}
										else
										{
											return 1;
										}
									}
		}

		// Reached when GetTypeCode yields a code outside 5 to 12, such as the code returned for
		// the string case.
		trace("Invalid switch case for CompareTo function");
		throw new InvalidOperationException(Environment.GetResourceString("InvalidOperation_UnknownEnumType"));
	}

	/**
	 * Maps the underlying Type, compared by identity with the static Type constants, to the
	 * numeric type codes used by the switches in this class. An unmatched type throws
	 * InvalidOperationException.
	 */
	public int GetTypeCode() {
		Type enumType = ObjectStaticWrapper.GetType(this);
		Type underlyingType = GetUnderlyingType(enumType);

		if (underlyingType == Type.Int32Type) return 9;
		if (underlyingType == Type.StringType) return 18;
		if (underlyingType == Type.SByteType) return 5;
		if (underlyingType == Type.Int16Type) return 7;
		if (underlyingType == Type.Int64Type) return 11;
		if (underlyingType == Type.UInt32Type) return 10;
		if (underlyingType == Type.ByteType) return 6;
		if (underlyingType == Type.UInt16Type) return 8;
		if (underlyingType == Type.UInt64Type) return 12;

		String Message = Environment.GetResourceString("InvalidOperation_UnknownEnumType");
		throw new InvalidOperationException(Message);
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToBoolean(Object)"/> call</para>
	/// </summary>
	public boolean ToBoolean(IFormatProvider provider) {
		return Convert.ToBoolean(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToChar(Object)"/> call</para>
	/// </summary>
	public char ToChar(IFormatProvider provider) {
		return Convert.ToChar(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToSByte(Object)"/> call</para>
	/// </summary>
	public byte ToSByte(IFormatProvider provider) {
		return Convert.ToSByte(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToByte(Object)"/> call</para>
	/// </summary>
	public int ToByte(IFormatProvider provider) {
		return Convert.ToByte(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToInt16(Object)"/> call</para>
	/// </summary>
	public short ToInt16(IFormatProvider provider) {
		return Convert.ToInt16(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToUInt16(Object)"/> call</para>
	/// </summary>
	public int ToUInt16(IFormatProvider provider) {
		return Convert.ToUInt16(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToInt32(Object)"/> call</para>
	/// </summary>
	public int ToInt32(IFormatProvider provider) {
		return Convert.ToInt32(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToUInt32(Object)"/> call</para>
	/// </summary>
	public int ToUInt32(IFormatProvider provider) {
		return Convert.ToUInt32(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToInt64(Object)"/> call</para>
	/// </summary>
	public long ToInt64(IFormatProvider provider) {
		return Convert.ToInt64(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToUInt64(Object)"/> call</para>
	/// </summary>
	public long ToUInt64(IFormatProvider provider) {
		return Convert.ToUInt64(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToSingle(Object)"/> call</para>
	/// </summary>
	public float ToSingle(IFormatProvider provider) {
		return Convert.ToSingle(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToDouble(Object)"/> call</para>
	/// </summary>
	public double ToDouble(IFormatProvider provider) {
		return Convert.ToDouble(GetValue());
	}

	/// <summary>
	/// <para>Shim for <see cref="Convert.ToDecimal(Object)"/> call</para>
	/// </summary>
	public Decimal ToDecimal(IFormatProvider provider) {
		return Convert.ToDecimal(GetValue());
	}

	/// <summary>
	/// <para>Always throws: an enum cannot be converted to DateTime</para>
	/// </summary>
	public DateTime ToDateTime(IFormatProvider provider) {
		throw new InvalidCastException(StringStaticWrapper.Format(Environment.GetResourceString("InvalidCast_FromTo"), "Enum", "DateTime"));
	}

	public String ToString(IFormatProvider provider) {
		return toString();
	}

	/**
	 * Conversion to any other type is handed to Convert.DefaultToType together with this instance.
	 */
	public java.lang.Object ToType(Type type, IFormatProvider provider) {
		return Convert.DefaultToType(this, type, provider);
	}

	/**
	 * Unlike IsDefined, this method rejects a string value: the value must be an instance of
	 * enumType or exactly its underlying type. Format letters are matched ignoring case, and D and
	 * X act on the unwrapped value.
	 */
	public static String Format(Type enumType, java.lang.Object value, String format) {
		if (enumType == null) {
			throw new ArgumentNullException("enumType");
		}
		if (!(enumType.get_IsEnum())) {
			throw new ArgumentException(Environment.GetResourceString("Arg_MustBeEnum"), "enumType");
		}
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (format == null) {
			throw new ArgumentNullException("format");
		}

		Type valueType;
		Type underlyingType;

		valueType = ObjectStaticWrapper.GetType(value);

		underlyingType = GetUnderlyingType(enumType);

		// If the value is an Enum then we need to extract the underlying value from it
		if (valueType.get_IsEnum()) {
			if (valueType != enumType)
			{
				throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("Arg_EnumAndObjectMustBeSameType"), valueType.toString(), enumType.toString()));
			}
			valueType = GetUnderlyingType(valueType);
			value = ((Enum)value).GetValue();
		}
		// The value must be of the same type as the Underlying type of the Enum
		else if (valueType != underlyingType)
		{
			throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("Arg_EnumUnderlyingTypeAndObjectMustBeSameType"), valueType.toString(), underlyingType.toString()));
		}

		if (StringStaticWrapper.Compare(format , "D", true) == 0) {
			return value.toString();
		}
		if (StringStaticWrapper.Compare(format , "X", true) == 0) {
			return InternalFormattedHexString(value);
		}
		if (StringStaticWrapper.Compare(format , "G", true) == 0) {
			return InternalFormat(enumType, value);
		}
		if (StringStaticWrapper.Compare(format , "F", true) == 0) {
			return InternalFlagsFormat(enumType, value);
		}

		throw new FormatException(Environment.GetResourceString("Format_InvalidEnumFormatSpecification"));
	}

	/**
	 * Exposes the underlying wrapper to runtime code that unwraps CLR values.
	 */
	public java.lang.Object getClrWrappedValue()
	{
		return GetValue();
	}

	//must be implemented by the child (int, byte etc.)
	protected abstract java.lang.Object GetValue();

	/**
	 * Returns the Java primitive class of value__, falling back to int.class when the field cannot
	 * be read. Any failure is printed, not thrown.
	 */
	static Class getUnderlyingJavaClass(Type enumType)
	{
		Class c = enumType.getWrappedClass();
	    try {
	        Field f = c.getField("value__");
	        if (f != null) {
	            return f.getType();
	        }
	    } catch(java.lang.Exception e) {
	        trace("cannot find underlying type",e);
	    }
	    return int.class;
	}

	/**
	 * Java field types carry no signedness, so the value__ type is read as unsigned only when the
	 * enum type implements IUnsigned. When value__ is missing, the Type for java.lang.Object is
	 * returned instead of an exception.
	 */
	static private Type InternalGetUnderlyingType(Type enumType)
	{
		Class c = enumType.getWrappedClass();
	    try {
	        Field f = c.getField("value__");
	        if (f != null) {
	            Class underlyingType = f.getType();
	        	// the Java field type does not tell signedness, so check for the IUnsigned interface
	            boolean unsigned = enumType.GetInterface("IUnsigned") != null;

	        	return ObjectStaticWrapper.ConvertJavaClassToType(underlyingType, unsigned);
	        }
	    } catch(NoSuchFieldException e) {
	        trace("Enum::InternalGetUnderlyingType NoSuchFieldException "+e.getMessage(), e);
	    } catch(SecurityException e) {
	        trace("Enum::InternalGetUnderlyingType SecurityException "+e.getMessage(), e);
	    }
	    trace("Enum::InternalGetUnderlyingType Type not found");
	    return ObjectStaticWrapper.GetType(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
	}

	/**
	 * Collects every public static field whose type is not the declaring class, skipping
	 * serialVersionUID and versionSignature. Each value is wrapped as a CLR wrapper with the
	 * type's signedness. Fields that cannot be read are printed and skipped, and the remaining
	 * entries are copied into exact-length arrays and sorted together by value.
	 */
	private static HashEntry InternalGetEnumValues(Type enumType) {

		java.lang.Object[] values = null;
		String[] names = null;
		Class valueType = null;
		try {
			java.lang.reflect.Field[] fields = enumType.getWrappedClass().getFields();
			boolean isunsigned = false;
			if(enumType.GetInterface("IUnsigned") != null) {
				isunsigned = true;
			}
			// we need to find the non-clr-wrapped java class of the underlying type
			Field valueField =  enumType.getWrappedClass().getField("value__");
			// A missing value__ ends the whole scan; the catch below then leaves names and values
			// null in the returned entry.
			valueType = valueField.getType();
			// not every field is an enum constant, so the arrays are trimmed afterwards
			java.lang.Object[] tempValues = new java.lang.Object[fields.length];
			String[] tempNames = new String[fields.length];
			int currentIndex = 0;
		 	for (int i = 0; i < fields.length; i++) {
				if(fields[i].getType() != fields[i].getDeclaringClass() && !fields[i].getName().equals("serialVersionUID")
				    && !fields[i].getName().equals("versionSignature") && (fields[i].getModifiers() & java.lang.reflect.Modifier.STATIC) != 0) {
					try {
						fields[i].setAccessible(true);
						java.lang.Object enumObject = fields[i].get(null);
						tempValues[currentIndex] = ValueType.getClrWrapperFromJavaWrapper(enumObject, isunsigned);
						tempNames[currentIndex] = fields[i].getName();
						currentIndex++;
					} catch(IllegalArgumentException e)	{
						trace("Enum::InternalGetEnumValues IllegalArgumentException Internal "+e.getMessage(), e);
					} catch(IllegalAccessException iae) {
						trace("Enum::InternalGetEnumValues IllegalAccessException Internal "+iae.getMessage(), iae);
					}
				}
			}
		 	values = new java.lang.Object[currentIndex];
		 	names = new String[currentIndex];
		 	System.arraycopy(tempValues, 0, values, 0, currentIndex);
		 	System.arraycopy(tempNames, 0, names, 0, currentIndex);
		 	// Sorts the values and carries each name along to the same index, so names[i] still
		 	// names values[i].
		 	ArrayStaticWrapper.Sort(values, names, new EnumValueComparer());
		} catch (NoSuchFieldException nsfe) {
			trace("Enum::InternalGetEnumValues NoSuchFieldException "+nsfe.getMessage(), nsfe);
		} catch (SecurityException se) {
			trace("Enum::InternalGetEnumValues SecurityException "+se.getMessage(), se);
		}

		return new HashEntry(names, values, valueType);
	}

	/**
	 * Widens the argument to long and scans the cached values in order, casting each to IClrInt or
	 * IClrLong according to the enum's underlying type. When two names share a value, the first
	 * match in sorted order wins. Arguments that are neither IClrInt nor IClrLong, and values with
	 * no constant, give null.
	 */
	private static String InternalGetValueAsString(Type eT, java.lang.Object value) {
		HashEntry hashEntry = GetHashEntry(eT);
		Type valueType = ObjectStaticWrapper.GetType(value.getClass());
		if (valueType.get_IsEnum()) {
			valueType = GetUnderlyingType(valueType);
			value = (((Enum)value).GetValue());
		}
		long actualValue;
		if((iClrIntClass == null ? (iClrIntClass = classForName("system.IClrInt")) : iClrIntClass).isAssignableFrom(value.getClass())) {
			actualValue = ((IClrInt)value).getValue();
		} else if((iClrLongClass == null ? (iClrLongClass = classForName("system.IClrLong")) : iClrLongClass).isAssignableFrom(value.getClass())) {
			actualValue = ((IClrLong)value).getValue();
		} else {
			return null;
		}
		Type underlyingType = GetUnderlyingType(eT);
		Class c = underlyingType.getWrappedClass();
		boolean isInt = (iClrIntClass == null ? (iClrIntClass = classForName("system.IClrInt")) : iClrIntClass).isAssignableFrom(c);
		for (int i = 0; i < hashEntry.values.length; i++) {
			if(isInt) {
				if (((IClrInt)hashEntry.values[i]).getValue() == actualValue) {
					return hashEntry.names[i];
				}
			} else {
				if (((IClrLong)hashEntry.values[i]).getValue() == actualValue) {
					return hashEntry.names[i];
				}
			}
		}
		return null;
	}

	/**
	 * Flags enums get the comma-joined form. Other enums get the constant name, or
	 * value.toString() when no constant matches, for example "9" for an enum without a 9.
	 */
	private static String InternalFormat(Type eT, java.lang.Object value) {

		if (isFlagsDefined(eT)) {
			return InternalFlagsFormat(eT, value);
		} else {
			String retval = InternalGetValueAsString(eT, value);
			if (retval == null)
				return value.toString();
            else
                return retval;
        }
	}

	/**
	 * An enum counts as a flags enum when its class implements system.IFlagsAttribute.
	 */
	private static boolean isFlagsDefined(Type enumType) {
		Class enumClass = enumType.getWrappedClass();
		Class flagsAttributeClass1 = flagsAttributeClass == null ? (flagsAttributeClass=classForName("system.IFlagsAttribute")) : flagsAttributeClass;
		return flagsAttributeClass1.isAssignableFrom(enumClass);
	}

	/**
	 * Pads to twice the byte width of the type: X2, X4, X8 or X16 for 1-, 2-, 4- or 8-byte types.
	 */
	private static String InternalFormattedHexString(java.lang.Object value) {

		int typeCode = Convert.GetTypeCode(value);

		switch (typeCode) {
			case 5: // SByte
				return ((ClrSByte)value).ToString("X2", null);
			case 6: // Byte
				return ((ClrByte)value).ToString("X2", null);
			case 7: // Int16
				return ((ClrInt16)value).ToString("X4", null);
			case 8: // UInt16
				return ((ClrUInt16)value).ToString("X4", null);
			case 9: // Int32
				return ((ClrInt32)value).ToString("X8", null);
			case 10: // UInt32
				return ((ClrUInt32)value).ToString("X8", null);
			case 11: // Int64
				return ((ClrInt64)value).ToString("X16", null);
			case 12: // UInt64
				return ((ClrUInt64)value).ToString("X16", null);
			default: {
						  trace("Enum::InternalFormattedHexString Invalid Object type in Format");
						  throw new InvalidOperationException(Environment.GetResourceString("InvalidOperation_UnknownEnumType"));
					 }
		}
	}

	/**
	 * Walks the sorted values from the last down, subtracting every value whose bits are all
	 * present and prepending its name. With None = 0, A = 1, B = 2, C = 4 and value 5: C matches
	 * leaving 1, B does not, and A matches leaving 0, giving "A, C". Leftover bits, as with 8
	 * here, return the plain number. A value of 0 returns the name of values[0] if that value is
	 * zero, else "0".
	 */
	private static String InternalFlagsFormat(Type eT, java.lang.Object value) {

		long result = Convert.ToInt64(value);
		HashEntry hashEntry = GetHashEntry(eT);
		String[] names = hashEntry.names;
		java.lang.Object[] values = hashEntry.values;
		int index = values.length - 1;
		system.Text.StringBuilder retval = new system.Text.StringBuilder();
		boolean firstTime = true;
		long saveResult = result;

		while (index >= 0) {
			long val = Convert.ToInt64(values[index]);
			// Zero-valued constants can never be subtracted, so they are skipped; a zero in slot 0
			// ends the walk since it is the last slot.
			if ((index == 0) && (val == 0))
				break;
			if (val == 0) {
				index--;
				continue;
			}
			if ((result & val) == val) {
				result -= val;
				// Names are prepended, so the output lists lower slots first.
				if (!firstTime)
					retval.Insert(0, ", ");
				retval.Insert(0, names[index]);
				firstTime = false;
			}
			index--;
		}
		if (result != 0)
			return String.valueOf(saveResult);
		if (saveResult == 0)
		{
			if (Convert.ToInt64(values[0]) == 0)
			{
				return names[0]; /* Zero was one of the enum values.*/
			}
			else
			{
				return "0";
			}
		}
		else
		{
			return retval.toString(); /* Return the string representation*/
		}
	}

	/**
	 * Reads the cache and, on a miss, builds the entry by reflection and stores it. Once the map
	 * has grown past _maxHashElements it is emptied before the new entry is added, so other enum
	 * types are rebuilt on their next use. If two threads miss at the same time, each builds an
	 * entry and the last put is kept.
	 */
	private static HashEntry GetHashEntry(Type enumType) {

		HashEntry hashEntry = null;

		hashEntry = (HashEntry) _fieldInfoHash.get(enumType);

		if (hashEntry == null) {
			if (_fieldInfoHash.size() > _maxHashElements) {
				// Limit the number of cached entries; once the limit is exceeded, start fresh.
				_fieldInfoHash.clear();
			}
			hashEntry = InternalGetEnumValues(enumType);
			_fieldInfoHash.put(enumType, hashEntry);
		}

		return hashEntry;
	}

	/**
	 * Search by equals from the start, returning the first matching index or -1. Elements are
	 * dereferenced, so they must be non-null.
	 */
	private static int findValue(java.lang.Object[] array, java.lang.Object value) {

		int retValue = -1;

		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(value)) {
				retValue = i;
				break;
			}
		}

		return retValue;
	}

	/**
	 * Unsigned 8-, 16-, 32- and 64-bit enums get the runtime's dedicated unsigned array classes so
	 * that their element type stays unsigned. Other enums get a Java primitive array chosen by the
	 * value__ field type, filled from the wrappers through IClrInt, IClrLong or the specific
	 * wrapper class. The result is tied to enumType through associateEnumArray.
	 */
	private static java.lang.Object UnwrapArrayToPrimitive(java.lang.Object[] values, Class valueType, int numElements, Type enumType){
		java.lang.Object retVal = null;

		Type underlyingType = GetUnderlyingType(enumType);
		Class underlyingClass = underlyingType.getWrappedClass();

		if (underlyingClass == (clrUInt16Class == null ? (clrUInt16Class = classForName("system.ClrUInt16")) : clrUInt16Class)){
			ClrUInt16Array tmpArray = new ClrUInt16Array(numElements);
			for(int i=0;i<numElements;i++){
				tmpArray.setValue(i,((IClrInt)values[i]).getValue());
			}
			ArrayStaticWrapper.associateEnumArray(tmpArray, enumType);
			return tmpArray;
		}

		if (underlyingClass == (clrByteClass == null ? (clrByteClass = classForName("system.ClrByte")) : clrByteClass)){
			ClrUInt8Array tmpArray = new ClrUInt8Array(numElements);
			for(int i=0;i<numElements;i++){
				tmpArray.setValue(i,((IClrInt)values[i]).getValue());
			}
			ArrayStaticWrapper.associateEnumArray(tmpArray, enumType);
			return tmpArray;
		}

		if (underlyingClass == (clrUInt32Class == null ? (clrUInt32Class = classForName("system.ClrUInt32")) : clrUInt32Class)){
			ClrUInt32Array tmpArray = new ClrUInt32Array(numElements);
			for(int i=0;i<numElements;i++){
				tmpArray.setValue(i,((IClrInt)values[i]).getValue());
			}
			ArrayStaticWrapper.associateEnumArray(tmpArray, enumType);
			return tmpArray;
		}

		if (underlyingClass == (clrUInt64Class == null ? (clrUInt64Class = classForName("system.ClrUInt64")) : clrUInt64Class)){
			ClrUInt64Array tmpArray = new ClrUInt64Array(numElements);
			for(int i=0;i<numElements;i++){
				tmpArray.setValue(i,((ClrUInt64)values[i]).getValue());
			}
			ArrayStaticWrapper.associateEnumArray(tmpArray, enumType);
			return tmpArray;
		}

		//copy the clr wrapped values into an array of the java primitive value type
		if(valueType == byte.class){
			byte[] tmpArr = (byte[])Array.newInstance(valueType, numElements);
			for(int i=0;i<numElements;i++){
				tmpArr[i] = (byte)(((IClrInt)values[i]).getValue());
			}
			retVal = Array.newInstance(valueType, numElements);
			System.arraycopy(tmpArr, 0, retVal, 0, numElements);
		}
		if(valueType == int.class){
			int[] tmpArr = (int[])Array.newInstance(valueType, numElements);
			for(int i=0;i<numElements;i++){
				tmpArr[i] = ((IClrInt)values[i]).getValue();
			}
			retVal = Array.newInstance(valueType, numElements);
			System.arraycopy(tmpArr, 0, retVal, 0, numElements);
		}
		if(valueType == short.class){
			short[] tmpArr = (short[])Array.newInstance(valueType, numElements);
			for(int i=0;i<numElements;i++){
				tmpArr[i] = (short)(((IClrInt)values[i]).getValue());
			}
			retVal = Array.newInstance(valueType, numElements);
			System.arraycopy(tmpArr, 0, retVal, 0, numElements);
		}
		if(valueType == long.class){
			long[] tmpArr = (long[])Array.newInstance(valueType, numElements);
			for(int i=0;i<numElements;i++){
				tmpArr[i] = ((IClrLong)values[i]).getValue();
			}
			retVal = Array.newInstance(valueType, numElements);
			System.arraycopy(tmpArr, 0, retVal, 0, numElements);
		}
		if(valueType == double.class){
			double[] tmpArr = (double[])Array.newInstance(valueType, numElements);
			for(int i=0;i<numElements;i++){
				tmpArr[i] = ((ClrDouble)values[i]).getValue();
			}
			retVal = Array.newInstance(valueType, numElements);
			System.arraycopy(tmpArr, 0, retVal, 0, numElements);
		}
		if(valueType == float.class){
			float[] tmpArr = (float[])Array.newInstance(valueType, numElements);
			for(int i=0;i<numElements;i++){
				tmpArr[i] = ((ClrSingle)values[i]).getValue();
			}
			retVal = Array.newInstance(valueType, numElements);
			System.arraycopy(tmpArr, 0, retVal, 0, numElements);
		}
		if(valueType == char.class){
			char[] tmpArr = (char[])Array.newInstance(valueType, numElements);
			for(int i=0;i<numElements;i++){
				tmpArr[i] = (char)(((IClrInt)values[i]).getValue());
			}
			retVal = Array.newInstance(valueType, numElements);
			System.arraycopy(tmpArr, 0, retVal, 0, numElements);
		}
		if(valueType == boolean.class){
			boolean[] tmpArr = (boolean[])Array.newInstance(valueType, numElements);
			for(int i=0;i<numElements;i++){
				tmpArr[i] = ((ClrBoolean)values[i]).ToBoolean(null);
			}
			retVal = Array.newInstance(valueType, numElements);
			System.arraycopy(tmpArr, 0, retVal, 0, numElements);
		}

		//set element type of the array to allow such calls as Enum.GetValues(typeof(MyEnum)).GetType().GetElementType() == typeof(MyEnum)
		ArrayStaticWrapper.associateEnumArray(retVal, enumType);

		return retVal;
	}

	/**
	 * Diagnostic output goes to standard output, followed by the stack trace when an exception is
	 * given.
	 */
	private static void trace(String message, java.lang.Exception ex) {
		System.out.println(message);
		ex.printStackTrace(System.out);
	}

	private static void trace(String message) {
		System.out.println(message);
	}

	// cached class lookups
	static Class stringClass;
	/**
	 * Filled lazily at each use site through classForName. Concurrent first uses may each load the
	 * class, and both obtain the same Class.
	 */
	static Class iClrIntClass;
	static Class iClrLongClass;
	static Class objectClass;
	static Class flagsAttributeClass;
	static Class clrUInt16Class;
	static Class clrByteClass;
	static Class clrUInt32Class;
	static Class clrUInt64Class;

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so callers need not catch a
	 * checked exception.
	 */
	static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

	/**
	 * Orders non-negative values before negative ones and otherwise defers to the wrappers' own
	 * CompareTo. For an Int32 enum holding {-1, 0, 2}, the order is 0, 2, -1, so values[0] is the
	 * smallest non-negative value, which InternalFlagsFormat checks for zero. Unsigned types and
	 * Char are all treated as non-negative.
	 */
	private static class EnumValueComparer implements IComparer {

		public EnumValueComparer(ITypeable iTypeable) {
		}

		public EnumValueComparer() {
		}

		public int Compare(java.lang.Object x, java.lang.Object y) {
			boolean isXPositive = false;
			boolean isYPositive = false;
			// Both arguments are taken to share x's type code, and y is cast to the same wrapper
			// class.
			int typeCode = ((IConvertible)x).GetTypeCode();

			switch(typeCode) {
				case 5: { // SByte
									 isXPositive = ((ClrSByte)x).getValue() >= 0;
									 isYPositive = ((ClrSByte)y).getValue() >= 0;
									 break;
								 }
				case 4:  // Char
				case 6:  // Byte
				case 8:  // UInt16
				case 10: // UInt32
				case 12: { // UInt64
										  isYPositive = isXPositive = true;
										  break;
									  }
				case 7: { // Int16
									 isXPositive = ((ClrInt16)x).getValue() >= 0;
									 isYPositive = ((ClrInt16)y).getValue() >= 0;
									 break;
								 }
				case 9: { // Int32
									 isXPositive = ((ClrInt32)x).getValue() >= 0;
									 isYPositive = ((ClrInt32)y).getValue() >= 0;
									 break;
								}
				case 11: { // Int64
									 isXPositive = ((ClrInt64)x).getValue() >= 0;
									 isYPositive = ((ClrInt64)y).getValue() >= 0;
									 break;
								 }
			}
			if (isXPositive && isYPositive || !isXPositive && !isYPositive)
				return ((IComparable)x).CompareTo(y);
			else if (isXPositive)
				return -1;
			else
				return 1;
		}

		/**
		 * Lowercase compare delegates to Compare for callers that use the Java-style method name.
		 */
		public int compare(java.lang.Object o1, java.lang.Object o2) {
			return Compare(o1, o2);
		}
	}
}
