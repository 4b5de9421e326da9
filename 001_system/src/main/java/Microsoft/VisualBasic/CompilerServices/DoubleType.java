package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBUtils;

import clr.compiler.ITypeable;

import system.ClrDouble;
import system.Convert;
import system.Globalization.NumberFormatInfo;
import system.InvalidCastException;

public class DoubleType {

	/** Retrieves a Double value from a given String.
	 *
	 *@param  value   the String to be parsed.
	 *@return         the Double value.
	 */
	public static double FromString(String value) {
		// The format argument is never passed on: this parse goes through VBUtils.isNumber, which
		// uses its own null format.
		return DoubleType.FromString(value, null);
	}



	/** Retrieve a double value from a given String.
	 *
	 *@param  value         the String to parse.
	 *@param  numberFormat  the format.
	 *@return               the double value.
	 */
	public static double FromString(String value, NumberFormatInfo numberFormat) {
		if (value == null) {
			return 0;
		}

		try {
			double [] lRes = new double[1];

			// Hex and octal strings are accepted here, so "&H10" gives 16.
			boolean b = VBUtils.isNumber(value, lRes);

			if (b == false) {
				throw new InvalidCastException(
						Utils.GetResourceString("InvalidCast_FromStringTo",
								value,
								"Double"));
			}

			return lRes[0];
		} catch (Exception e) {
			throw new InvalidCastException(
					Utils.GetResourceString("InvalidCast_FromStringTo",
							value,
							"Double"),
					e);
		}
	}



	/** Converts from an Object to a Double.
	 *
	 *@param  Value  the Obejct value to be converted.
	 *@return        the double value.
	 */
	public static double FromObject(Object Value) {
		return DoubleType.FromObject(Value, null);
	}



	/** Converts from an Object to a Double.
	 *
	 *@param  value         the Obejct value to be converted.
	 *@param  numberFormat  the format to be usde.
	 *@return               the double value.
	 */
	public static double FromObject(Object value, NumberFormatInfo numberFormat) {
		if (value == null) {
			return 0;
		}

		if (value instanceof String) {
			return DoubleType.FromString((String) value, numberFormat);
		}

		if (value instanceof system.ClrBoolean) {
			int v = ((system.ClrBoolean) value).getValue();
			// True becomes -1, following the VB rule that True is all bits set.
			return (v == 0) ? 0 : -1;
		}

		try {
			// Other types use Convert, so the format applies only to this path; any failure
			// becomes a cast error.
			return Convert.ToDouble(value, numberFormat);
		} catch (Exception e) {
			throw new InvalidCastException(
					Utils.GetResourceString("InvalidCast_FromTo",
							Utils.VBFriendlyName(value),
							"Double"));
		}
	}



	/** Converts the string to a double.
	 *
	 *@param  value  the String value to be converted.
	 *@return        the double value.
	 */
	public static double Parse(String value) {
		return Parse(value, null);
	}



	/** Tries to convert the string to a double.
	 *
	 *@param  value   the String value to be converted.
	 *@param  result  receives the parsed value.
	 *@return         true if the conversion succeeded.
	 */
	public static boolean TryParse(String value, ClrDouble result) {
		// The style mask 511 matches the first attempt in Parse, but there is no retry with 255
		// here.
		return ClrDouble.TryParse(value, 511, null, result);
	}

	/** Converts the string to a double using the format.
	 *
	 *@param  value         the String value to be converted.
	 *@param  numberFormat  the format to be usde.
	 *@return               the double value.
	 */
	public static double Parse(String value, NumberFormatInfo numberFormat) {
		double d;

		try {
			d = ClrDouble.Parse(value, 511, numberFormat);
		} catch (Exception exc2) {
			// retry with the narrower set of number styles
			d = ClrDouble.Parse(value, 255, numberFormat);
		}

		return d;
	}


	/** @Constructor
	 */
	public DoubleType(ITypeable self) {}

	/** @Constructor
	 */
	public DoubleType() {}
}
