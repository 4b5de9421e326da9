package Microsoft.VisualBasic.CompilerServices;

import clr.compiler.ITypeable;

import system.InvalidCastException;

public final class CharType {

	/** Converts from an Object to a Char
	 *
	 *@param  value  the Object value to be converted.
	 *@return        the char value
	 */
	public static char FromObject(Object value) {
		// Null gives char 0, which is the same result as an empty string.
		if (value == null) {
			return (char) 0;
		}
		if (value instanceof String) {
			return CharType.FromString((String) value);
		}
		try {
			return system.Convert.ToChar(value);
		} catch (Exception e) {
			throw new InvalidCastException(
				Utils.GetResourceString("InvalidCast_FromTo",
				Utils.VBFriendlyName(value),
				"Char"));
		}
	}



	/** Retrieves a char value from a given String
	 *
	 *@param  str  the String to parse.
	 *@return      the char value.
	 */
	public static char FromString(String str) {
		if ((str == null) || (str.length() == 0)) {
			return (char) 0;
		} else {
			// Longer strings are cut to their first character without an error, so "abc" gives
			// 'a'.
			return str.charAt(0);    // Return 1st char
		}
	}

	/** @Constructor
	 */
	public CharType(ITypeable self) {}

	/** @Constructor
	 */
	public CharType() {}
}
