package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBUtils;

import clr.compiler.ITypeable;

import system.Convert;
import system.Environment;
import system.InvalidCastException;
import system.OverflowException;

public final class ByteType {

	/** Converts from a Object to a Byte.
	 *
	 *@param  value  the Object value to be converted.
	 *@return        the byte value.
	 */
	public static int FromObject(Object value) {
		if (value == null) {
			return 0;
		}

		if (value instanceof String) {
			return ByteType.FromString((String) value);
		} else if (value instanceof system.ClrBoolean) {
			int v = ((system.ClrBoolean) value).getValue();
			// True becomes 255 because a Byte is unsigned and cannot hold the -1 that other types
			// use.
			return (v == 0) ? 0 : 0xFF;
		} else {
			try {
				return Convert.ToByte(value);
			} catch (Exception e) {
				throw new InvalidCastException(
					Utils.GetResourceString("InvalidCast_FromTo",
					Utils.VBFriendlyName(value),
					"Byte"));
			}
		}
	}



	/** Retrieves a byte value from a given String.
	 *
	 *@param  str   the String to parse.
	 *@return       the byte value.
	 */
	public static int FromString(String str) {
		if (str == null) {
			return 0;
		}

		str = str.trim();

		try {
			double[] lRes = new double[1];

			boolean b = VBUtils.isNumber(str, lRes);

			if (b == false) {
				throw new InvalidCastException(
					Utils.GetResourceString("InvalidCast_FromStringTo", str, "Byte"));
			}

			// Rounds half to even before checking the range, so "2.5" gives 2 and "255.5" gives
			// 256, which overflows.
			long val = (long) Math.rint(lRes[0]);

			if ((val > 255L) || (val < 0)) {
				// Thrown inside the try block, so the overflow reaches the caller wrapped in an
				// InvalidCastException.
				throw new OverflowException(Environment.GetResourceString("Overflow_Byte"));
			}

			return (int) val;

		} catch (Exception e) {
			throw new InvalidCastException(
				Utils.GetResourceString("InvalidCast_FromStringTo", str, "Byte"), e);
		}
	}



	/** @Constructor
	 */
	public ByteType(ITypeable self) {}

	/** @Constructor
	 */
	public ByteType() {}
}
