/*
 * Turns an exception whose message starts with a status code, in the form "<code>:<text>", into an
 * int code, a display message and the error text that follows the code.
 * GetSoapExceptionMessage(Throwable) goes through GetSoapExceptionStatusCodeInt, which parses the
 * segment before the first colon, then the segment after it, and settles on -1 when both fail; the
 * int overload then looks the code up in Resources.SoapExceptionStrings.
 * GetSoapExceptionErrorMessage works on its own and cuts the text out of the message with a
 * regular expression. The lookup methods are static and share no state.
 */
package BrataZa;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrInt32;
import system.Reflection.ParameterInfo;
import system.Text.RegularExpressions.Match;
import system.Text.RegularExpressions.Regex;
import system.Type;

public class SoapExceptions extends system.Object implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static String GetSoapExceptionMessage(Throwable e) {
		return GetSoapExceptionMessage(GetSoapExceptionStatusCodeInt(e));
	}

	public static String GetSoapExceptionMessage(int nStatusCode) {
		String loc_sValue = null;
		// The boxed code's text is used as the resource key and, on a miss, as the format
		// argument.
		ClrInt32 boxedResult = Boxer.Box(nStatusCode);
		loc_sValue = Resources.SoapExceptionStrings.GetString(boxedResult.toString());

		// Unknown status codes fall back to the generic "-1" message
		if (loc_sValue == null || StringStaticWrapper.op_Equality(loc_sValue, StringStaticWrapper.Empty)) {
			// A null result and an empty result both count as a miss; the code text is then passed
			// as the single format argument to the "-1" entry.
			loc_sValue = StringStaticWrapper.Format(Resources.SoapExceptionStrings.GetString("-1"), boxedResult.toString());
		}

		return loc_sValue;
	}

	public static int GetSoapExceptionStatusCodeInt(Throwable e) {
		// Starts at 0, but every path below overwrites it with the parsed first segment, the
		// parsed second segment or -1.
		int nResult = 0;
		// For "abc:42:text" the first segment "abc" fails to parse and the second gives 42; for
		// "oops", which has no colon, the second helper indexes past the split array, returns
		// "-1", and the result is -1.
		try {
			nResult = ClrInt32.Parse(GetSoapExceptionStatusCodeString(e));
		} catch (Throwable firstFailure) {
			try {
				nResult = ClrInt32.Parse(GetSoapExceptionStatusCodeStringFromDebugServer(e));
			} catch (Throwable secondFailure) {
				nResult = -1;
			}
		}
		return nResult;
	}

	/**
	 * Returns an empty string for a null exception or a null message, and "Failure" when the
	 * message has no ":<digits>:" part; otherwise returns the rest of that line after the closing
	 * colon, with leading whitespace removed.
	 */
	public static String GetSoapExceptionErrorMessage(Throwable e) {
		String loc_sPattern = null;
		Match loc_match = null;
		int loc_nPos = 0;
		int loc_nEndLineChar = 0;
		String loc_sResult = StringStaticWrapper.Empty;

		if (e == null || ExceptionStaticWrapper.getMessage(e) == null) {
			return loc_sResult;
		}

		char[] pattern = {'F', 'a', 'i', 'l', 'u', 'r', 'e'};
		loc_sResult = new String(pattern);

		// The error text follows the "<code>:" part of the message
		loc_sPattern = ":\\s*\\d*:";
		// Because the digit run may be empty, a message such as "a::b" also matches and yields
		// "b".
		loc_match = Regex.Match(ExceptionStaticWrapper.getMessage(e), loc_sPattern);
		if (loc_match.get_Success()) {
			// The match begins at its opening colon, so searching from one past it finds the
			// closing colon; for "Error: 1012: Path not found" followed by a newline, the match
			// starts at 5, the closing colon is at 11, the text runs from 12 up to the newline at
			// 27, and trimming yields "Path not found".
			loc_nPos = StringStaticWrapper.IndexOf(ExceptionStaticWrapper.getMessage(e), ':', loc_match.get_Index() + 1);

			if (loc_nPos >= 0) {
				loc_nPos++;
				loc_nEndLineChar = StringStaticWrapper.IndexOf(ExceptionStaticWrapper.getMessage(e), '\n', loc_nPos);
				// With no newline after the code, the text runs to the end of the message.
				if (loc_nEndLineChar < 0) {
					loc_sResult = StringStaticWrapper.Substring(ExceptionStaticWrapper.getMessage(e), loc_nPos, StringStaticWrapper.get_Length(ExceptionStaticWrapper.getMessage(e)) - loc_nPos);
				} else {
					loc_sResult = StringStaticWrapper.Substring(ExceptionStaticWrapper.getMessage(e), loc_nPos, loc_nEndLineChar - loc_nPos);
				}
				// TrimStart with a null character set strips leading whitespace only, so trailing
				// spaces stay.
				loc_sResult = StringStaticWrapper.TrimStart(loc_sResult, null);
			}
		}

		return loc_sResult;
	}

	private static String GetSoapExceptionStatusCodeString(Throwable e) {
		String loc_sStatusCode = null;
		String[] loc_aValues = null;
		try {
			loc_sStatusCode = ExceptionStaticWrapper.getMessage(e);
			char[] splitChars = {':'};

			loc_aValues = StringStaticWrapper.Split(loc_sStatusCode, splitChars);
			// Element 0 is the text before the first colon, or the whole message when there is no
			// colon; any exception thrown while reading or splitting makes the method return "-1".
			loc_sStatusCode = loc_aValues[0];

		} catch (Throwable ignored) {
			loc_sStatusCode = "-1";
		}
		return loc_sStatusCode;
	}

	private static String GetSoapExceptionStatusCodeStringFromDebugServer(Throwable e) {
		String loc_sStatusCode = null;
		String[] loc_aValues = null;

		try {
			loc_sStatusCode = ExceptionStaticWrapper.getMessage(e);
			char[] splitChars = {':'};
			loc_aValues = StringStaticWrapper.Split(loc_sStatusCode, splitChars);
			// Element 1 is the text between the first and second colon; a message without a colon
			// makes this index throw, which yields "-1".
			loc_sStatusCode = loc_aValues[1];
		} catch (Throwable ignored) {
			loc_sStatusCode = "-1";
		}
		return loc_sStatusCode;
	}

	private static Class thisClass;
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.SoapExceptions");

		boolean isWithoutTypify = thisClass != getClass();
		return isWithoutTypify ? null : SoapExceptionsAttrib._INSTANCE;
	}

	public SoapExceptions (ITypeable dummy) { super(dummy); }
	public SoapExceptions() {}

	public static class SoapExceptionsAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final SoapExceptionsAttrib _INSTANCE = createClass();

		/**
		 * Lists all six static methods, the two private helpers included, each with an unnamed
		 * return-type slot at position 0 and its exception or status-code parameter at position 1.
		 */
		public void createMethodData() {
			ParameterInfo[] params;

			{
				ParameterInfo[] params1 = {createParameterInfo(null, "System.String", 0, 0),
					createParameterInfo("e", "System.Exception", 1, 0)};
				params = params1;
			}
			addMethodData("GetSoapExceptionMessage", null, 150, 0, null, null, params);
			{
				ParameterInfo[] params2 = {createParameterInfo(null, "System.String", 0, 0),
					createParameterInfo("statusCode", "System.Int32", 1, 0)};
				params = params2;
			}
			addMethodData("GetSoapExceptionMessage", null, 150, 0, null, null, params);
			{
				ParameterInfo[] params3 = {createParameterInfo(null, "System.Int32", 0, 0),
					createParameterInfo("e", "System.Exception", 1, 0)};
				params = params3;
			}
			addMethodData("GetSoapExceptionStatusCodeInt", null, 150, 0, null, null, params);
			{
				ParameterInfo[] params4 = {createParameterInfo(null, "System.String", 0, 0),
					createParameterInfo("e", "System.Exception", 1, 0)};
				params = params4;
			}
			addMethodData("GetSoapExceptionErrorMessage", null, 150, 0, null, null, params);
			{
				ParameterInfo[] params5 = {createParameterInfo(null, "System.String", 0, 0),
					createParameterInfo("e", "System.Exception", 1, 0)};
				params = params5;
			}
			addMethodData("GetSoapExceptionStatusCodeString", null, 145, 0, null, null, params);
			{
				ParameterInfo[] params6 = {createParameterInfo(null, "System.String", 0, 0),
					createParameterInfo("e", "System.Exception", 1, 0)};
				params = params6;
			}
			addMethodData("GetSoapExceptionStatusCodeStringFromDebugServer", null, 145, 0, null, null, params);
		}

		public void createConstructorData() {
			ParameterInfo[] params;
			{
				ParameterInfo[] params1 = new ParameterInfo[1];
				params = params1;
			}
			addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData(){
			addTypeData("BrataZa.SoapExceptions", "BrataZa", 1048577, null);
		}

		public SoapExceptionsAttrib() {}

		public SoapExceptionsAttrib(ITypeable dummy) { super(dummy);}

		public static SoapExceptionsAttrib createClass() { return new SoapExceptionsAttrib(); }
	}
}
