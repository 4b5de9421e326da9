package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBUtils;

import clr.compiler.ITypeable;

import system.Convert;
import system.InvalidCastException;

public final class BooleanType {


	/** Converts from an Object to a Boolean.
	 *
	 *@param  value  the Object value to be converted.
	 *@return        the boolean value.
	 */
	public static boolean FromObject(Object value) {
		if (value == null) {
			return false;
		}
		if (value instanceof String) {
			return BooleanType.FromString((String) value);
		}

		try {
			return Convert.ToBoolean(value);
		} catch (Exception e) {
			throw new InvalidCastException(Utils.GetResourceString(
					"InvalidCast_FromTo",
					Utils.VBFriendlyName(value),
					"Boolean")
				);
		}
	}



	/** Retrieves a boolean value from a given String.
	 *
	 *@param  str   the String to parse.
	 *@return       the boolean value.
	 */
	public static boolean FromString(String str) {
		if (str == null) {
			return false;
		}

		str = str.trim();

		// Words are compared after trimming and ignoring case, so " TRUE " is true.
		if (str.equalsIgnoreCase("False")) {
			return false;
		}


		if (str.equalsIgnoreCase("True")) {
			return true;
		}


		try {
			double [] lRes = new double[1];

			// Any other text goes through the numeric parse, so "&H0" is false and "-1" is true.
			boolean b = VBUtils.isNumber(str, lRes);

			if (b == false) {
				throw new InvalidCastException(Utils.GetResourceString(
						"InvalidCast_FromStringTo",
						str,
						"Boolean"));
			}

			return (lRes[0] != 0);

		} catch (Exception e) {
			// Numeric parse failures are rethrown as a cast error that carries the trimmed string.
			throw new InvalidCastException(Utils.GetResourceString(
					"InvalidCast_FromStringTo",
					str,
					"Boolean"), e);
		}
	}



	/** @Constructor
	 */
	public BooleanType(ITypeable self) {}

	/** @Constructor
	 */
	public BooleanType() {}
}
