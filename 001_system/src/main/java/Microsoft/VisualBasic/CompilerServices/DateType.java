package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBUtils;

import clr.compiler.ITypeable;

import system.DateTime;
import system.Globalization.CultureInfo;
import system.InvalidCastException;

public final class DateType {
	
	/** Retrieves a DateTime value from a given String.
	 *
	 *@param  value  the String to be parsed.
	 *@return        the DateTime value.
	 */
	public static DateTime FromString(String value) {
		return DateType.FromString(value, CultureInfo.get_CurrentCulture());
	}


	/** Retrieves a DateTime value from a given String.
	 *
	 *@param  value  the String to be parsed.
	 *@param  culture the culture whose format to use.
	 *@return        the DateTime value.
	 */
	public static DateTime FromString(String value, CultureInfo culture) {
		try {
			String val = value;


			// Strips VB literal delimiters, so "#1/2/2000#" is parsed as "1/2/2000"; "##" is too
			// short to strip.
			if (value != null && value.length() > 2 && value.startsWith("#") && value.endsWith("#") )
				val = value.substring( 1, value.length()-1);

			// Parse failures and a null value are all reported below as an InvalidCastException.
			return DateTime.Parse(val, culture, 15);
		} catch (Exception e) {
			throw new InvalidCastException(
					VBUtils.GetResourceString("InvalidCast_FromStringTo",
								value,
								"Date"));
		}
	}


	/** Converts from an Object to a DateTime.
	 *
	 *@param  value  the Object to be converted.
	 *@return        the DateTime value.
	 */
	public static DateTime FromObject(Object value) {

		if (value == null) {
			// Null gives the default DateTime rather than an error.
			return new DateTime();
		}

		if (value instanceof String) {
			return DateType.FromString((String) value);
		}

		if (value instanceof DateTime) {
			return ((DateTime) value).ToDateTime(null);
		}

		throw new InvalidCastException(
			VBUtils.GetResourceString("InvalidCast_FromTo",
			Utils.VBFriendlyName(value),
			"Date"));
	}


	/** @Constructor
	 */
	public DateType(ITypeable self) {}

	/** @Constructor
	 */
	public DateType() {}
}
