package Microsoft.VisualBasic;

import clr.compiler.ITypeable;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import system.ClrDouble;

/** Utility functions for Visual Basic runtime implementation
 */
public class VBUtils {

	/**
	 * Both bundles load during class initialization, so a missing bundle makes the whole class
	 * fail to load.
	 */
	private static final String VB_FILE_NAME = "resources.MicrosoftVisualBasic";

	private static final ResourceBundle VB_RESOURCE_BUNDLE = ResourceBundle
			.getBundle(VB_FILE_NAME);

	private static final String MAIN_FILE_NAME = "resources.Mscorlib";

	private static final ResourceBundle MAIN_RESOURCE_BUNDLE = ResourceBundle
			.getBundle(MAIN_FILE_NAME);


	/** Tests whether the given String is a numeric value.
	 *
	 *@param  str        the String to be tested
	 *@param  val        the parsed value
	 *@return            true if the String is numeric, false otherwise.
	 */
	public static boolean isNumber(String str, double [] val) {
		// A null string is treated as empty and goes on to the general parse.
		if (str == null) {
			str = "";
		}

		// A failed hex, octal or ClrDouble parse answers false.
		try {

			// check base-16 (hex) and base-8 (oct) representations
			if ((str.startsWith("&H"))
					|| (str.startsWith("&h"))) {
				// Parsed as a long, so "&HFF" gives 255 and "&H" with no digits returns false.
				val[0] = Long.parseLong(str.substring(2), 16);
				return true;
			}
			if ((str.startsWith("&O"))
					|| (str.startsWith("&o"))) {
				val[0] = Long.parseLong(str.substring(2), 8);
				return true;
			}

			// and now parse the input String with ClrDouble.Parse()
			val[0] = ClrDouble.Parse(str, 511, null);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/** Represents an entry point for retrieving resources.
	 *
	 *@return          the resource
	 */
	public static String GetResourceString(String key) {
		String str = null;
		try {
			str = VB_RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// ignored
		}

		// An unknown key falls back to the ID95 text; if ID95 is missing too, the
		// MissingResourceException is thrown.
		if (str == null) {
			str = VB_RESOURCE_BUNDLE.getString("ID95");	// the default string
		}

		return str;
	}

	/** Represents an entry point for retrieving resources.
	 *  Replaces "|1" with the given value.
	 *
	 *@return          the resource
	 */
	public static String GetResourceString(String key, String paramValue) {

		system.Text.StringBuilder sb = new system.Text.StringBuilder(GetResourceString(key));
		// The text is searched once per marker, in order, so a parameter value that contains "|2"
		// is itself replaced by the next call.
		sb.Replace("|1", paramValue);
		return sb.toString();
	}

	/** Represents an entry point for retrieving resources.
	 *  Replaces "|1" with the first parameter and "|2"
	 *  with the second.
	 *
	 *@return          the resource
	 */
	public static String GetResourceString(String key, String paramValue1,
			String paramValue2) {
		system.Text.StringBuilder sb = new system.Text.StringBuilder(GetResourceString(key));
		sb.Replace("|1", paramValue1);
		sb.Replace("|2", paramValue2);
		return sb.toString();
	}

	/** Represents an entry point for retrieving resources.
	 *  Replaces "|1" with the first parameter,"|2" with the second
	 *  and "|3" with the 3rd.
	 *
	 *@return          the resource
	 */
	public static String GetResourceString(String key, String param1,
			String param2, String param3) {
		system.Text.StringBuilder sb = new system.Text.StringBuilder(GetResourceString(key));
		sb.Replace("|1", param1);
		sb.Replace("|2", param2);
		sb.Replace("|3", param3);
		return sb.toString();
	}

	/** Represents an entry point for retrieving resources.
	 *  Replaces "|1" with the first parameter, "|2" with the second
	 *  ,"|3" with the 3rd, and "|4" with the 4th.
	 *
	 *@return          the resource
	 */
	public static String GetResourceString(String key, String param1,
			String param2, String param3, String param4) {
		system.Text.StringBuilder sb = new system.Text.StringBuilder(GetResourceString(key));
		sb.Replace("|1", param1);
		sb.Replace("|2", param2);
		sb.Replace("|3", param3);
		sb.Replace("|4", param4);
		return sb.toString();
	}

	/** Represents an entry point for retrieving resources.
	 *
	 *@return          the resource
	 */
	public static String GetResourceString(int ResourceId) {
		// Builds the key from the number, so 42 becomes "ID42".
		String str = "ID" + new Integer(ResourceId).toString();
		return GetResourceString(str);
	}


	/** Represents an entry point for retrieving resources.
	 *  Replaces "|1"  with the first parameter.
	 *
	 *@return          the resource
	 */
	public static String GetResourceString(int ResourceId, String param1) {
		String str = "ID" + new Integer(ResourceId).toString();
		return GetResourceString(str, param1);
	}

	/** Records a hresult as an unmapped VB error.
	 *
	 *@return          the exception that causes the error code
	 */
	public static Throwable VBException(Throwable ex, int hr) {
		// Records the code as a side effect and returns the same exception for the caller to
		// throw.
		Information.Err().SetUnmappedError(hr);
		return ex;
	}

	/** @Constructor
	 */
	public VBUtils(ITypeable self) {}

	/** @Constructor
	 */
	public VBUtils() {}
}
