/*
 * Converts between CLR-style numeric text and Java values. The two format methods send a double or
 * BigDecimal to StandardNumberFormat when the format string parses as a standard specifier, and to
 * CustomNumberFormat otherwise. manipulateString works in the other direction: it checks input
 * text against style bit flags and the culture symbols from NumberFormatInfo, then rewrites it
 * into a plain string such as "-1234.5" or "12E+3" that Java number parsers accept.
 * NumberFormater.parseInt calls it before building a BigInteger or BigDecimal. Single-element
 * arrays act as out-parameters: precision receives the parsed precision, and isHexNumber reports
 * whether any letter A-F appeared.
 */
package clr.runtime;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import java.math.BigDecimal;

import system.ClrChar;
import system.Environment;
import system.FormatException;
import system.Globalization.NumberFormatInfo;
import system.Type;

public class DecimalFormater
{
	public DecimalFormater()
	{
	}

	public DecimalFormater(ITypeable iTypeable)
	{
	}

	/**
	 * Infinity and NaN are answered with the culture's symbols before the format string is
	 * examined, so no format string changes how they print; value != value is true only for NaN.
	 */
	public static String format(String format, NumberFormatInfo numberFormatInfo, double value, Type type)
	{
		if (value == Double.NEGATIVE_INFINITY)
			return numberFormatInfo.get_NegativeInfinitySymbol();
		if (value == Double.POSITIVE_INFINITY)
			return numberFormatInfo.get_PositiveInfinitySymbol();
		if (value != value)
			return numberFormatInfo.get_NaNSymbol();
		// parseStandardFormat returns 0 when the format is not a standard specifier, and otherwise
		// writes the parsed precision into precision[0].
		int[] precision = new int[1];
		char chFormat = StandardNumberFormat.parseStandardFormat(format, precision);
		if (chFormat == 0)
			return CustomNumberFormat.format(format, value, numberFormatInfo);
		// type code 13 is Single
		boolean isFloat = Type.GetTypeCode(type) == 13;
		return StandardNumberFormat.format(chFormat, precision[0], value, numberFormatInfo, isFloat);
	}
	
	/**
	 * Uses the same routing as the double overload but has no infinity or NaN checks, since a
	 * BigDecimal cannot hold those values.
	 */
	public static String format(String format, NumberFormatInfo numberFormatInfo, BigDecimal value)
	{
		int[] precision = new int[1];
		char chFormat = StandardNumberFormat.parseStandardFormat(format, precision);
		if (chFormat == 0)
			return CustomNumberFormat.format(format, value, numberFormatInfo);
		return StandardNumberFormat.format(chFormat, precision[0], value, numberFormatInfo);
	}
	
	/**
	 * Returns a normalized string in which group separators and allowed whitespace are removed,
	 * the decimal separator becomes '.', the exponent letter becomes 'E', and a negative sign or
	 * enclosing parentheses become a leading '-'. Any character out of place throws
	 * FormatException. For example, with invariant symbols and a style allowing leading white,
	 * thousands and decimal point, " 1,234.50" gives "1234.50".
	 */
	public static String manipulateString(String str, NumberFormatInfo formatInfo, int style, boolean[] isHexNumber)
	{
		// isHexNumber may be null or empty; when it is usable, it is reset here and set again at
		// the end only if a letter A-F was seen.
		if(isHexNumber != null && isHexNumber.length > 0)
			isHexNumber[0] = false;
		// The trimmed text is used only to match the infinity and NaN symbols, which are returned
		// unchanged; the loop walks the untrimmed str so that whitespace is checked against the
		// leading and trailing white flags.
		String tmp = str.trim();
		if(tmp.equals(formatInfo.get_NegativeInfinitySymbol())
				|| tmp.equals(formatInfo.get_PositiveInfinitySymbol())
				|| tmp.equals(formatInfo.get_NaNSymbol()))
		{
			return tmp;
		}
		StringBuffer normalizedStr = new StringBuffer();
		boolean hexDigitEncountered = false;
		// parsePart tracks position: 0 before the number, 1 inside it, and 2 after it (trailing
		// whitespace, trailing sign or closing parenthesis). It only moves forward, so a digit
		// seen in part 2 is rejected.
		int parsePart = 0;
		int parenthesesCount = 0;
		boolean inDecimalPart = false;
		int indexOfExponentChar = -1;
		// Stays true while every digit after the decimal point or exponent letter is '0'.
		boolean cleanDecimalPart = true;
		boolean useNumberSeparators = false; // note: it can be true in Currency mode
		boolean useCurrencySeparators = false;
		boolean allowLeadingWhite = (style & 1) != 0;
		boolean allowLeadingSign = (style & 4) != 0;
		boolean allowTrailingWhite = (style & 2) != 0;
		boolean allowTrailingSign = (style & 8) != 0;
		boolean allowParentheses = (style & 16) != 0;
		boolean allowThousands = (style & 64) != 0;
		boolean allowDecimalPoint = (style & 32) != 0;
		boolean allowExponent = (style & 128) != 0;
		boolean allowHex = (style & 512) != 0;
		String negativeSign = formatInfo.get_NegativeSign();
		String positiveSign = formatInfo.get_PositiveSign();
		String numberThousandsSign = formatInfo.get_NumberGroupSeparator();
		String numberDecimalSign = formatInfo.get_NumberDecimalSeparator();
		String currencyThousandsSign = formatInfo.get_CurrencyGroupSeparator();
		String currencyDecimalSign = formatInfo.get_CurrencyDecimalSeparator();
		String currencySimbol = formatInfo.get_CurrencySymbol();
		// A currency symbol is accepted once, and only under style bit 256; it is then removed and
		// only the currency separators are recognised. Without a symbol, bit 256 allows both
		// separator sets, and without bit 256 only the number separators apply.
		int indexOfCurrencySymbol = str.indexOf(currencySimbol);
		if (indexOfCurrencySymbol != -1)
		{
			if ((style & 256) == 0 || str.lastIndexOf(currencySimbol) != indexOfCurrencySymbol)
				throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
			str = StringStaticWrapper.Replace(str, currencySimbol, "");
			useCurrencySeparators = true;
		}
		else if ((style & 256) != 0)
		{
			useCurrencySeparators = true;
			useNumberSeparators = true;
		}
		else
			useNumberSeparators = true;
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			// Characters '\t' through '\r' and space count as whitespace; the first whitespace
			// after the number moves parsing to the trailing part.
			if (((c >= '\t') && (c <= '\r')) || c == ' ') {
				if (parsePart == 1)
					parsePart++;
				if (parsePart == 0 && allowLeadingWhite) {
					continue;
				}
				else if (parsePart == 2 && allowTrailingWhite) {
					continue;
				}
				else {
					throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
				}
			}
			else if (ClrChar.IsDigit(c) || (allowHex && IsHexDigit(c))) {
				// With allowHex, letters A-F are taken as digits before the exponent check below
				// is reached, so in hex input 'E' or 'e' is a digit, not an exponent.
				if (parsePart == 0)
					parsePart++;
				if (parsePart != 1) {
					throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
				}
				normalizedStr.append(c);
				if (inDecimalPart && cleanDecimalPart && c != '0') {
					cleanDecimalPart = false;
				}
				if (!hexDigitEncountered && IsHexDigit(c)) {
					hexDigitEncountered = true;
				}
			}
			else{
				String thousandsSign = null;
				// Group separators are tested before decimal separators, and number separators
				// before currency ones, so when a culture uses the same string for both, the group
				// meaning wins. A match advances i by its length minus one, and the loop's i++
				// moves past the rest.
				if (useNumberSeparators && str.regionMatches(i, numberThousandsSign, 0, numberThousandsSign.length())) {
					thousandsSign = numberThousandsSign;
				} else if (useCurrencySeparators && str.regionMatches(i, currencyThousandsSign, 0, currencyThousandsSign.length())) {
					thousandsSign = currencyThousandsSign;
				}
				if (thousandsSign != null) {
					if (allowThousands && parsePart == 1 && !inDecimalPart) {
						i += thousandsSign.length() - 1;
					} else {
						throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
					}
				}
				else if (c == '(') {
					// An opening parenthesis is valid only before anything else. It records a '-'
					// and disables both sign forms, so "(5)" yields "-5" while "(-5)" throws.
					if (allowParentheses && parsePart == 0 && parenthesesCount == 0) {
						parsePart++;
						parenthesesCount++;
						normalizedStr.insert(0, '-');
						allowLeadingSign = false;
						allowTrailingSign = false;
					}
					else {
						throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
					}
				}
				else if (c == ')') {
					if (parsePart == 1)
						parsePart++;
					// A closing parenthesis needs an earlier unmatched '(' and ends the number
					// part.
					if (allowParentheses && parsePart == 2 && parenthesesCount == 1) {
						parenthesesCount++;
					}
					else {
						throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
					}
				}
				else {
					String decimalSign = null;
					if (useNumberSeparators && str.regionMatches(i, numberDecimalSign, 0, numberDecimalSign.length())) {
						decimalSign = numberDecimalSign;
					} else if (useCurrencySeparators && str.regionMatches(i, currencyDecimalSign, 0, currencyDecimalSign.length())) {
						decimalSign = currencyDecimalSign;
					}
					if (decimalSign != null) {
						if (parsePart == 0)
							parsePart++;
						if (allowDecimalPoint && parsePart == 1 && !inDecimalPart) {
							normalizedStr.append('.');
							inDecimalPart = true;
							i += decimalSign.length() - 1;
						}
						else {
							throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
						}
					}
					else if (c == 'E' || c == 'e') {
						// Only one exponent letter is allowed, and only inside the number part;
						// setting inDecimalPart makes later digits count toward cleanDecimalPart
						// and rejects a decimal point in the exponent.
						if (!allowExponent || parsePart != 1 || indexOfExponentChar != -1) {
							throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
						}
						normalizedStr.append('E');
						indexOfExponentChar = i;
						inDecimalPart = true; // second decimal part is in exponent
					}
					else {//only negative/positive sign
						boolean isNegativeSign = false;
						boolean isPositiveSign = false;
						if (str.regionMatches(i, negativeSign, 0, negativeSign.length())) {
							isNegativeSign = true;
						}
						else if (str.regionMatches(i, positiveSign, 0, positiveSign.length())) {
							isPositiveSign = true;
						}
						if (isNegativeSign || isPositiveSign) {
							if (parsePart == 1) {
								// A sign directly after the exponent letter becomes the exponent's
								// sign and leaves parsePart unchanged, so "1E-3" stays "1E-3". Any
								// other sign inside the number ends the number and is treated as a
								// trailing sign.
								if (indexOfExponentChar != -1 && indexOfExponentChar == i - 1) {
									if (isNegativeSign) {
										normalizedStr.append('-');
									}
									else {
										normalizedStr.append('+');
									}
									continue;
								}
								else
									parsePart++;
							}
							else if(parsePart == 0) {
								parsePart++;
							}
							// Only one sign form is accepted: once a leading or trailing sign is
							// taken, further signs and parentheses are disabled. A positive sign
							// adds nothing to the output.
							if ((parsePart == 1 && allowLeadingSign) || (parsePart == 2 && allowTrailingSign)) {
								if (isNegativeSign) {
									normalizedStr.insert(0, '-');
								}
								allowParentheses = false;
								allowLeadingSign = false;
								allowTrailingSign = false;
								int len = isNegativeSign ? negativeSign.length() : positiveSign.length();
								i += len - 1;
							}
							else {
								throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
							}
						}
						else {
							throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
						}
					}
				}
			}
		}
		// A '(' without a matching ')' can only be detected here, once the text has ended.
		if(parenthesesCount == 1)
			throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
		String retVal = null;
		// An all-zero fraction is dropped together with its point, so "12.00" becomes "12"; a
		// fraction containing any other digit, as in "12.50", is kept.
		if(cleanDecimalPart){
			//overview of decimal part - currently it contains only zeros
			int indexOfPoint = normalizedStr.indexOf(".");
			if(indexOfPoint != -1){
				retVal = normalizedStr.substring(0, indexOfPoint); // do not include decimal point
			}
		}
		if(retVal == null){
			retVal = normalizedStr.toString();
		}
		if(hexDigitEncountered && isHexNumber != null && isHexNumber.length > 0){
			isHexNumber[0] = true;
		}
		return retVal;
	}

	/**
	 * Accepts only the letters A-F in either case; decimal digits are tested separately with
	 * ClrChar.IsDigit.
	 */
	public static boolean IsHexDigit(char c)
	{
		return (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
	}
}
