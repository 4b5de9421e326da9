package Microsoft.VisualBasic.CompilerServices;

import clr.compiler.ITypeable;

import system.Convert;
import system.Decimal;
import system.FormatException;
import system.Globalization.NumberFormatInfo;
import system.InvalidCastException;
import system.OverflowException;

public class DecimalType {

	/** Converts from a boolean to a Decimal.
	 *
	 *@param  value  the boolean to be converted.
	 *@return        the Decimal value
	 */
	public static Decimal FromBoolean(boolean value) {
		if (value) {
			// VB True is -1, not 1.
			return Decimal.MinusOne;
		} else {
			return Decimal.Zero;
		}
	}



	/** Converts from an Object to a Decimal.
	 *
	 *@param  value  the Object value to be converted.
	 *@return        the Decimal value
	 */
	public static Decimal FromObject(Object value) {
		return DecimalType.FromObject(value, null);
	}



	/** Converts from an Object to a Decimal.
	 *
	 *@param  value         the Object value to be converted.
	 *@param  numberFormat  the NumberFormatInfo format to be used.
	 *@return               the Decimal value
	 */
	public static Decimal FromObject(Object value, NumberFormatInfo numberFormat) {

		if (value == null) {
			return Decimal.Zero;
		}

		if (value instanceof String) {
			return DecimalType.FromString((String) value,  numberFormat);
		}

		if (value instanceof system.ClrBoolean) {
			int v = ((system.ClrBoolean) value).getValue();
			return (v == 0) ? Decimal.Zero : Decimal.MinusOne;
		}
		
		try {
			return Convert.ToDecimal(value);
		} catch (Exception exc) {
			throw new InvalidCastException(
				Utils.GetResourceString("InvalidCast_FromTo",
				Utils.VBFriendlyName(value),
				"Decimal"));
		}
	}


	/** Retrieves a Decimal value from a given String.
	 *
	 *@param  str  the String to be parsed.
	 *@return      the Decimal value.
	 */
	public static Decimal FromString(String str) {
		return DecimalType.FromString(str, null);
	}



	/** Retrieves a Decimal value from a given String.
	 *
	 *@param  str           the String to be parsed.
	 *@param  numberFormat  the NumberFormatInfo format to be used.
	 *@return               the Decimal value.
	 */
	public static Decimal FromString(String str, NumberFormatInfo numberFormat) {
		if (str == null) {
			return Decimal.Zero;
		}

		try {
			long [] lRes = new long[1]; // for &h and &o
			// Hex and octal forms are taken as whole numbers and skip the culture-aware parse.
			boolean b = StringType.IsHexOrOctValue(str, lRes);

			if (b) {
				return new Decimal(lRes[0]);
			}

			return Parse(str, numberFormat);
		} catch (OverflowException exp) {
			// Overflow maps to VB error 6 instead of a cast error; exception types not caught here
			// reach the caller unchanged.
			throw (RuntimeException) ExceptionUtils.VbMakeException(6);
		} catch (FormatException exp) {
			throw new InvalidCastException(
				Utils.GetResourceString("InvalidCast_FromStringTo",
				str,
				"Decimal"));
		}

	}



	/** Converts the string to a Decimal using the optional NumberFormatInfo format.
	 *
	 *@param  str           the String to be parsed.
	 *@param  numberFormat  the NumberFormatInfo format to be used.
	 *@return               the Decimal value
	 */
	public static Decimal Parse(String str, NumberFormatInfo numberFormat) {
		Decimal decimal;

		try {
			// Tries the style mask 511 first; if it fails, the second attempt uses 255 and its
			// exception reaches the caller.
			decimal = Decimal.Parse(str, 511, numberFormat);
		} catch (Exception exc2) {
			// retry with the narrower set of number styles
			decimal = Decimal.Parse(str, 255, numberFormat);
		}

		return decimal;
	}


	/** @Constructor
	 */
	public DecimalType(ITypeable self) {}

	/** @Constructor
	 */
	public DecimalType() {}
}
