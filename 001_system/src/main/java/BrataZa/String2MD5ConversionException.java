/*
 * Exception that records the input string that could not be converted; the string is readable
 * through get_String2Convert and set only at construction. The nested
 * String2MD5ConversionExceptionAttrib describes the getter, both string constructors and the
 * single field, and _GetType returns it only for direct instances.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
	'''<summary>
	''' Exception for a string that could not be converted to MD5.
	'''</summary>
**/
public class String2MD5ConversionException extends system.Exception implements Cloneable, ITypeableImplementable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	private String _str;

	/**
		'''<summary> The string that was to be converted </summary>
	**/
	public String get_String2Convert() {
		return _str;
	}

	/**
		'''<summary> Creates the exception for the given input string. </summary>
		'''<param name="strToConvert">The input string that was not converted to MD5.</param>
	**/
	public String2MD5ConversionException(String strToConvert) {
		// Calls the base constructor without a message or a cause.
		super();
		// The Empty assignment is overwritten on the next line, so a null argument leaves the
		// stored string null, not empty.
		_str = StringStaticWrapper.Empty;
		_str = strToConvert;
	}

	public String2MD5ConversionException(String strToConvert, Throwable inner) {
		// Passes the fixed text "VaultException" as the message together with the cause; the
		// string that failed is kept only in _str, not in the message.
		super("VaultException", inner);
		_str = StringStaticWrapper.Empty;
		_str = strToConvert;
	}

	private static Class thisClass;
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.String2MD5ConversionException");

		boolean isWithoutTypify = thisClass != getClass();
		return isWithoutTypify ? null : String2MD5ConversionExceptionAttrib._INSTANCE;
	}

	/**
	 * Forwards only the ITypeable argument; _str stays null.
	 */
	public String2MD5ConversionException (ITypeable dummy) { super(dummy); }

	public static class String2MD5ConversionExceptionAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final String2MD5ConversionExceptionAttrib _INSTANCE = createClass();

		public void createMethodData() {
			ParameterInfo[] params;

			{
				ParameterInfo[] params1 = {createParameterInfo(null, "System.String", 0, 0)};
				params = params1;
			}
			addMethodData("get_String2Convert", null, 2182, 0, null, null, params);
		}

		public void createConstructorData() {
			ParameterInfo[] params;
			{
				// Describes the one-argument constructor as a null return slot and strToConvert at
				// position 1; the next block adds innerException at position 2 for the
				// two-argument form.
				ParameterInfo[] params1 = {null, createParameterInfo("strToConvert", "System.String", 1, 0)};
				params = params1;
			}
			addConstructorData(".ctor", 6278, 0, null, null, params);
			{
				ParameterInfo[] params1 = {null, createParameterInfo("strToConvert", "System.String", 1, 0),
					createParameterInfo("innerException", "System.Exception", 2, 0)};
				params = params1;
			}
			addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		public void createPropertyData() {
			// The property is registered with a null setter name, which matches the class having
			// no setter.
			addPropertyData("String2Convert", "System.String", 0, "get_String2Convert", null,
				null, null);
		}

		public void createEventData() {
		}

		public void createFieldData() {
			addFieldData("_str", "System.String", 1, null);
		}

		public void createTypeData(){
			addTypeData("BrataZa.String2MD5ConversionException", "BrataZa", 1048577, null);
		}
		public String2MD5ConversionExceptionAttrib() {}
		public String2MD5ConversionExceptionAttrib(ITypeable dummy) { super(dummy);}
		public static String2MD5ConversionExceptionAttrib createClass() { return new String2MD5ConversionExceptionAttrib(); }
	}
}
