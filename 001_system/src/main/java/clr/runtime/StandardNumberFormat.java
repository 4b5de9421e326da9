/*
 * Turns long, double and BigDecimal values into text for the single-letter standard format codes,
 * using the symbols, separators and pattern indexes of a NumberFormatInfo. parseStandardFormat
 * splits a format string into its letter and an optional precision of 0 to 99. Each format
 * overload fills a DigitList with the value's digits and decimal-point position, picks the
 * letter's default precision, and dispatches to one helper per style. The currency, number and
 * percent helpers walk a short pattern string and call formatToFixedString for the digits, which
 * asks isGroupingPosition where group separators go; the general helper picks between the fixed
 * and exponent forms. The digit list always holds the magnitude, and the sign travels as a
 * separate isNegative flag.
 */
package clr.runtime;

import clr.compiler.ITypeable;
import clr.compiler.UnsignedArithmetics;

import java.math.BigDecimal;


import system.Environment;
import system.FormatException;
import system.Globalization.NumberFormatInfo;
import system.Type;

public class StandardNumberFormat {
    /**
     * Neither constructor stores anything and the ITypeable argument is not used; all working
     * members are static.
     */
    public StandardNumberFormat(ITypeable thisType) {
    }
    
    public StandardNumberFormat() {
    }

    /**
     * Significant digits the 'G' letter uses for each integral type when the requested precision
     * is zero or negative; DECIMAL_PRECISION is also the fallback for other type codes and for
     * BigDecimal.
     */
    static final int SBYTE_PRECISION = 3;
	static final int BYTE_PRECISION = 3;
	static final int INT16_PRECISION = 5;
	static final int UINT16_PRECISION = 5;
	static final int INT32_PRECISION = 10;
	static final int UINT32_PRECISION = 10;
	static final int INT64_PRECISION = 19;
	static final int UINT64_PRECISION = 20;
	/**
	 * For float and double the plain value is the default 'G' precision, and the MAX value
	 * replaces any larger requested precision and is always used by 'R'.
	 */
	static final int FLOAT_PRECISION = 7;
	static final int FLOAT_MAX_PRECISION = 9;
	static final int DOUBLE_PRECISION = 15;
	static final int DOUBLE_MAX_PRECISION = 17;
	static final int DECIMAL_PRECISION = 29;
	
	/**
	 * Fraction digits 'E' shows when none are given, and the minimum width of its exponent; the
	 * exponent form of 'G' pads to one digit fewer.
	 */
	private static final int DEFAULT_EXP_DECIMAL_DIGITS = 6;
	private static final int MIN_EXP_DIGITS = 3;

	/**
	 * Placeholders in the pattern strings: '#' becomes the formatted digits, '%' the percent
	 * symbol, '$' the currency symbol and '-' the negative sign; any other character, such as a
	 * parenthesis or space, is copied unchanged.
	 */
	private static final char FORMAT_DIGIT_PLACEHOLDER_CHAR = '#'; 
	private static final char FORMAT_PERCENT_CHAR = '%'; 
	private static final char FORMAT_CURRENCY_CHAR = '$'; 
	private static final char FORMAT_MINUS_CHAR = '-'; 
	
	//currencyPositivePattern constants :
	private static final String currencyPositivePatternArray[] = { "$#","#$","$ #","# $" } ;

	//currencyNegativePattern constants :
	private static final String currencyNegativePatternArray[] = { "($#)","-$#","$-#","$#-","(#$)","-#$","#-$","#$-","-# $","-$ #","# $-","$ #-","$ -#","#- $","($ #)","(# $)" } ;

	//percentPositivePattern constants :
	private static final String percentPositivePatternArray[] = { "# %","#%","%#" } ;

	//percentNegativePattern constants :
	private static final String percentNegativePatternArray[] = { "-# %","-#%","-%#" } ;

	//numberNegativePattern constants :
	private static final String numberNegativePatternArray[] = { "(#)","-#","- #","#-","# -" } ;
	
	/**
	 * The arrays are indexed by the matching NumberFormatInfo pattern value, e.g.
	 * CurrencyNegativePattern 0 gives "($#)"; a positive 'N' value has no pattern choice, so it is
	 * the digits alone.
	 */
	private static final String numberPositivePattern= "#";

	/**
	 * Returns the format letter in its original case and writes the precision to precision[0], -1
	 * meaning the letter's default; '\0' marks an invalid string. Example: "N2" gives 'N' and 2.
	 */
	static char parseStandardFormat(String str, int[] precision) {
		// A missing format means general formatting with the default precision.
		if (str == null || str.length()==0){
			precision[0] =  -1;
			return 'G';
		}
		// A null array is replaced by a local one, so the letter is still returned but the parsed
		// precision does not reach the caller.
		if (precision == null) {
			precision = new int[1];
		}
		char origCh = str.charAt(0);
		char ch = Character.toLowerCase(origCh);
		// Only the first character must be a letter; the rest is read as the precision.
		if (ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z') {
			try {
				if (str.length() > 1) {
					// Integer.decode also reads a "0x" or "#" prefix as hex and a leading zero as
					// octal; text that is not a number throws and yields '\0'.
					precision[0] = Integer.decode(str.substring(1)).intValue();
					if (precision[0] < 0 || precision[0] > 99)
						return '\0';
				} else {
					// A letter alone leaves the precision to the letter's default.
					precision[0] = -1;
				}
				return origCh;
			}catch(NumberFormatException e) {
				return '\0';
			}
		}
		return '\0';
	}

	/**
	 * Formats every integral type through a long; type picks the default 'G' precision and the hex
	 * width, and marks when a negative long is really an unsigned 64-bit value.
	 */
	static String format(char format, int precision, long number, NumberFormatInfo numFormatInfo, Type type)
    {
        if (numFormatInfo == null)
        {
            numFormatInfo = NumberFormatInfo.GetInstance(null);
        }
        // the original letter keeps its case for the output; only the switch uses the upper case one
        char standardLetter = format;
        if (standardLetter >= 'a' && standardLetter <= 'z')
        {
            // Subtracting 32 maps an ASCII lower-case letter to upper case, so the switch sees one
            // case only.
            standardLetter = (char) (standardLetter - 32);
        }
        DigitList numberDigits = new DigitList();
        boolean isNegative = false;
        String ulongStr = null;

        // A UInt64 with the top bit set arrives as a negative long, so its digits come from the
        // unsigned conversion and it is never shown as negative; e.g. -1 gives
        // "18446744073709551615".
        if (number < 0 && type.Equals(Type.UInt64Type))
        {
            ulongStr = uLongToStr(number);
            numberDigits.set(ulongStr, UINT64_PRECISION);

            // Drops trailing '0' digits while keeping at least one; decimalAt is untouched, so
            // formatToFixedString pads the integer part back with zeros.
            while (numberDigits.count > 1 && numberDigits.digits[numberDigits.count - 1] == '0')
            {
                numberDigits.count--;
            }
        }
        else
        {
            if (number < 0)
            {
                isNegative = true;
                // From here the digit list holds the magnitude, and isNegative carries the sign.
                number = -number;
            }
            numberDigits.set(number);
        }
        switch (standardLetter)
        {
            case 'C':
                if (precision < 0)
                {
                    precision = numFormatInfo.get_CurrencyDecimalDigits();
                }
                return formatToCurrencyString(format, precision, numberDigits, isNegative, numFormatInfo);
            case 'D':
                // An unsigned value uses its decimal string directly, since number still holds the
                // raw negative bits.
                if (ulongStr == null)
                {
                    return formatToDecimalString(precision, number, isNegative, numFormatInfo, type);
                }
                else 
                {
                    return formatToDecimalString(precision, ulongStr);
                }
            case 'E':
                if (precision < 0)
                {
                    precision = DEFAULT_EXP_DECIMAL_DIGITS;
                }
                // Rounds to one digit before the point plus precision after it, the count the
                // exponent helper prints.
                numberDigits.round(precision + 1);
                return formatToExponentString(format, precision + 1, numberDigits, isNegative, numFormatInfo,
                        MIN_EXP_DIGITS);
            case 'F':
                if (precision < 0)
                {
                    precision = numFormatInfo.get_NumberDecimalDigits();
                }
                return formatToFixedString(format, precision, numberDigits, isNegative, true, numFormatInfo
                        .get_NegativeSign(), numFormatInfo.get_NumberDecimalSeparator(), null, null);
            case 'G':
                // Zero or negative precision means the type's full digit count.
                if (precision <= 0)
                {
                    switch (Type.GetTypeCode(type))
                    {
                        case 5: // SByte
                            precision = SBYTE_PRECISION;
                            break;
                        case 6: // Byte
                            precision = BYTE_PRECISION;
                            break;
                        case 7: // Int16
                            precision = INT16_PRECISION;
                            break;
                        case 8: // UInt16
                            precision = UINT16_PRECISION;
                            break;
                        case 9: // Int32
                            precision = INT32_PRECISION;
                            break;
                        case 10: // UInt32
                            precision = UINT32_PRECISION;
                            break;
                        case 11: // Int64
                            precision = INT64_PRECISION;
                            break;
                        case 12: // UInt64
                            precision = UINT64_PRECISION;
                            break;
                        default :
                            precision = DECIMAL_PRECISION;
                            break;
                    }
                }
                return formatToGeneralString(format, precision, numberDigits, isNegative, numFormatInfo);
            case 'N':
                if (precision < 0)
                {
                    precision = numFormatInfo.get_NumberDecimalDigits();
                }
                return formatToNumberString(format, precision, numberDigits, isNegative, numFormatInfo);
            case 'P':
                if (precision < 0)
                {
                    precision = numFormatInfo.get_NumberDecimalDigits();
                }
                if (!numberDigits.isZero())
                {
                    // Moving the point two places multiplies by 100 without touching the digits,
                    // e.g. 3 becomes 300; zero is left as is.
                    numberDigits.decimalAt += 2;
                }
                return formatToPercentString(format, precision, numberDigits, isNegative, numFormatInfo);
            case 'X':
                // For a UInt64 value number is still the raw bits, so the hex helper sees its
                // unsigned pattern.
                return formatToHexString(format, precision, number, isNegative, numFormatInfo, type);
             
            default:

                // Any other letter, including 'R', is rejected.
                throw new FormatException(Environment.GetResourceString("Argument_BadFormatSpecifier"));
        }
    }
	
	/**
	 * isFloat selects the float or double precision limits; the value is made positive before
	 * digits are taken.
	 */
	static String format(char format, int precision, double number, NumberFormatInfo numFormatInfo, boolean isFloat) {
		if(numFormatInfo==null){
			numFormatInfo = NumberFormatInfo.GetInstance(null);
		}
		char standardLetter = format;
		if(standardLetter >='a' && standardLetter<='z') {
			standardLetter = (char)(standardLetter-32);
		}
		DigitList numberDigits = new DigitList();
		boolean isNegative = false;
		
		if (number<0) {
			isNegative = true;
			number = -number;
		}
		switch(standardLetter) {
			case 'C':
				if (precision < 0) {
					precision = numFormatInfo.get_CurrencyDecimalDigits();
				}
				// Styles whose precision counts fraction digits (C, F, N, P) pass true to
				// DigitList.set, and those counting significant digits (E, G, R) pass false.
				numberDigits.set(number, precision, true);
				return formatToCurrencyString(format, precision, numberDigits, isNegative, numFormatInfo);
			case 'E':
				if (precision < 0) {
					precision = DEFAULT_EXP_DECIMAL_DIGITS;
				}
				// E needs one significant digit before the point plus precision after it.
				numberDigits.set(number, precision+1, false);
				return formatToExponentString(format, precision + 1, numberDigits, isNegative, numFormatInfo, MIN_EXP_DIGITS);
			case 'F':
				if (precision < 0) {
					precision = numFormatInfo.get_NumberDecimalDigits();
				}
				numberDigits.set(number, precision, true);
				return formatToFixedString(format, precision, numberDigits, isNegative, true
								, numFormatInfo.get_NegativeSign(), numFormatInfo.get_NumberDecimalSeparator(), null, null);
			case 'G':
				if (precision <= 0) {
					if(isFloat){
						precision = FLOAT_PRECISION; 	
					} else {
						precision = DOUBLE_PRECISION;
					}
				} else
					if (isFloat && precision > FLOAT_PRECISION) {
						precision = FLOAT_MAX_PRECISION; 	
					} else 
						if (!isFloat && precision > DOUBLE_PRECISION){
							precision = DOUBLE_MAX_PRECISION;
						}
				numberDigits.set(number, precision, false);
				return formatToGeneralString(format, precision, numberDigits, isNegative, numFormatInfo);
			case 'N':
				if (precision < 0) {
					precision = numFormatInfo.get_NumberDecimalDigits();
				}
				numberDigits.set(number, precision, true);
				return formatToNumberString(format, precision, numberDigits, isNegative, numFormatInfo);
			case 'P':
				if (precision < 0)
					precision = numFormatInfo.get_NumberDecimalDigits();
				// Rounds to two extra fraction digits, which become the requested fraction digits
				// after the point moves two places.
				numberDigits.set(number, precision + 2, true);
				if (!numberDigits.isZero()) {
					numberDigits.decimalAt += 2;
				}
				return formatToPercentString(format, precision, numberDigits, isNegative, numFormatInfo);
			case 'R':
			    // 'R' prints the type's maximum significant digits through the general form.
			    if(isFloat){
			        precision  = FLOAT_MAX_PRECISION;
			    }
			    else 
			    {
			        precision = DOUBLE_MAX_PRECISION;
			    }
            numberDigits.set(number,precision,false);
            return formatToGeneralString(format, precision, numberDigits,
                    isNegative, numFormatInfo);
			default:

			// 'D' and 'X' are not accepted for floating-point values.
			throw new FormatException(Environment.GetResourceString("Argument_BadFormatSpecifier"));
		}
	}

	/**
	 * Covers the BigDecimal letters C, E, F, G, N and P; any other letter throws.
	 */
	static String format(char format, int precision ,BigDecimal number,NumberFormatInfo numFormatInfo){
		if(numFormatInfo==null){
			numFormatInfo = NumberFormatInfo.GetInstance(null);
		}
		char standardLetter = format;
		if(standardLetter >='a' && standardLetter<='z') {
			standardLetter = (char)(standardLetter-32);
		}
		DigitList numberDigits = new DigitList();
		boolean isNegative = false;
		if(number.signum()<0){
			isNegative = true;
			number = number.negate();
		}
		switch(standardLetter){
			case 'C':
				if (precision < 0) {
					precision = numFormatInfo.get_CurrencyDecimalDigits();
				}
				numberDigits.set(number,precision, true);
				return formatToCurrencyString(format, precision, numberDigits, isNegative, numFormatInfo);	
			case 'E':
				// A precision above DECIMAL_PRECISION also falls back to the six-digit default.
				if(precision<0 || precision >DECIMAL_PRECISION){
					precision = DEFAULT_EXP_DECIMAL_DIGITS;	
				}
				numberDigits.set(number,precision+1,false);
				return formatToExponentString(format, precision+1, numberDigits, isNegative, numFormatInfo,MIN_EXP_DIGITS); 
			case 'F':
				if (precision < 0) {
					precision = numFormatInfo.get_NumberDecimalDigits();
				}
				numberDigits.set(number,precision,true);
				return formatToFixedString(format, precision, numberDigits, isNegative, true
								, numFormatInfo.get_NegativeSign(), numFormatInfo.get_NumberDecimalSeparator(), null, null);
			case 'G':
				// With no precision, G prints the fixed form with up to DECIMAL_PRECISION fraction
				// digits and no trailing zeros, so the exponent form is never used.
				if(precision < 0) {
					precision = DECIMAL_PRECISION;
					numberDigits.set(number, precision, true);
					String result = formatToFixedString(format,precision,numberDigits, isNegative,false
						,numFormatInfo.get_NegativeSign(),numFormatInfo.get_NumberDecimalSeparator(),null,null);
					return  result;
				}
				// G0 is treated as the full decimal precision.
				if(precision == 0){
					precision = DECIMAL_PRECISION;
				}	
				numberDigits.set(number,precision, false); 
				return formatToGeneralString(format,precision,numberDigits, isNegative,numFormatInfo);
			case 'N':
				if (precision < 0) {
					precision = numFormatInfo.get_NumberDecimalDigits();
				}
				numberDigits.set(number, precision, true);
				return formatToNumberString(format, precision, numberDigits, isNegative, numFormatInfo);
			case 'P':
				// The value itself is multiplied by 100 before its digits are taken, instead of
				// shifting decimalAt afterwards as the other overloads do.
				number = number.movePointRight(2);
				if (precision < 0) {
					precision = numFormatInfo.get_NumberDecimalDigits();
				}
				numberDigits.set(number, precision, true);
				return formatToPercentString(format, precision, numberDigits, isNegative, numFormatInfo);
			default:
			throw new FormatException(Environment.GetResourceString("Argument_BadFormatSpecifier"));
		}
	}
	
	/**
	 * Builds currency text by walking the pattern chosen by sign; the pattern indexes from
	 * numFormatInfo must lie within the arrays.
	 */
	private static String formatToCurrencyString(char format, int precision, DigitList numberDigits, boolean isNegative, NumberFormatInfo numFormatInfo) {
		// The sign is dropped when the value shows as zero after rounding: for 0.001 with
		// precision 2, decimalAt is -2 and 2 <= 2, so the text is unsigned.
		if (isNegative && (numberDigits.isZero() || numberDigits.decimalAt <= 0 && precision <= -numberDigits.decimalAt)) {
			isNegative = false;
		}

		String formatStr=null;
		// Set the negative/positive format
		if (isNegative) {
			formatStr =currencyNegativePatternArray[numFormatInfo.get_CurrencyNegativePattern()];
			}
		else {
				formatStr =currencyPositivePatternArray[numFormatInfo.get_CurrencyPositivePattern()];
			}

		StringBuffer retVal = new StringBuffer(DECIMAL_PRECISION);
		for (int i = 0; i < formatStr.length(); i++) {
			char ch = formatStr.charAt(i);
			switch (ch) {
			case FORMAT_DIGIT_PLACEHOLDER_CHAR:{
				// Digits are formatted unsigned because the pattern places the sign, using the
				// currency separators and group sizes.
				String numStr = formatToFixedString(format, precision, numberDigits, false, true, numFormatInfo.get_NegativeSign(),
						numFormatInfo.get_CurrencyDecimalSeparator(), numFormatInfo.get_CurrencyGroupSeparator(), numFormatInfo.get_CurrencyGroupSizes());
				retVal.append(numStr);
				break;
			}
			case FORMAT_CURRENCY_CHAR:{
				retVal.append(numFormatInfo.get_CurrencySymbol());
				break;
			}
			case FORMAT_MINUS_CHAR:{
				retVal.append(numFormatInfo.get_NegativeSign());
				break;
			}
			default:{
				retVal.append(ch);
				}
			}
		}
		return retVal.toString();
	}

	/**
	 * Same pattern walk as the currency helper, with the number separators and no symbol.
	 */
	private static String formatToNumberString(char format, int precision, DigitList numberDigits, boolean isNegative, NumberFormatInfo numFormatInfo) {
		if (isNegative && (numberDigits.isZero() || numberDigits.decimalAt <= 0 && precision <= -numberDigits.decimalAt)) {
			isNegative = false;
		}
		
		String formatStr=null;
		if (isNegative) {
			formatStr =numberNegativePatternArray[numFormatInfo.get_NumberNegativePattern()];
			}
		else {
				formatStr =numberPositivePattern;
			}
		StringBuffer retVal = new StringBuffer(DECIMAL_PRECISION);
		for (int i = 0; i < formatStr.length(); i++) {
			char ch = formatStr.charAt(i);
			switch (ch) {
			case FORMAT_DIGIT_PLACEHOLDER_CHAR:{
				String numStr = formatToFixedString(format, precision, numberDigits, false, true, numFormatInfo.get_NegativeSign(),
						numFormatInfo.get_NumberDecimalSeparator(), numFormatInfo.get_NumberGroupSeparator(), numFormatInfo.get_NumberGroupSizes());
				retVal.append(numStr);
				break;
			}
			case FORMAT_MINUS_CHAR:{
				retVal.append(numFormatInfo.get_NegativeSign());
				break;
			}
			default:{
				retVal.append(ch);
				}
			}
		}
		return retVal.toString();
	}
	
	/**
	 * Callers have already scaled the value by 100; this only places the digits, the percent
	 * symbol and the sign.
	 */
	private static String formatToPercentString(char format, int precision, DigitList numberDigits, boolean isNegative, NumberFormatInfo numFormatInfo) {
		if (isNegative && (numberDigits.isZero() || numberDigits.decimalAt <= 0 && precision <= -numberDigits.decimalAt)) {
			isNegative = false;
		}

		String formatStr=null;
		// Set the negative/positive format
		if (isNegative) {
			formatStr =percentNegativePatternArray[numFormatInfo.get_PercentNegativePattern()];
			}
		else {
				formatStr =percentPositivePatternArray[numFormatInfo.get_PercentPositivePattern()];
			}

		StringBuffer retVal = new StringBuffer(DECIMAL_PRECISION);
		for (int i = 0; i < formatStr.length(); i++) {
			char ch = formatStr.charAt(i);
			switch (ch) {
			case FORMAT_DIGIT_PLACEHOLDER_CHAR:{
				String numStr = formatToFixedString(format, precision, numberDigits, false, true, numFormatInfo.get_NegativeSign(),
						numFormatInfo.get_PercentDecimalSeparator(), numFormatInfo.get_PercentGroupSeparator(), numFormatInfo.get_PercentGroupSizes());
				retVal.append(numStr);
				break;
			}
			case FORMAT_PERCENT_CHAR:{
				retVal.append(numFormatInfo.get_PercentSymbol());
				break;
			}
			case FORMAT_MINUS_CHAR:{
				retVal.append(numFormatInfo.get_NegativeSign());
				break;
			}
			default:{
				retVal.append(ch);
				}
			}
		}
		return retVal.toString();
	}
	/**
	 * Prints digits as integer part, decimal separator and up to precision fraction digits; with
	 * addTrailZeroes false it stops at the last stored digit. Null groups disable grouping.
	 */
	private static String formatToFixedString(char format, int precision, DigitList numberDigits, boolean isNegative, boolean addTrailZeroes,
												String negativeSign, String decimaSeparator, String groupSeparator, int[] groups) {
		if(isNegative && (numberDigits.isZero() || numberDigits.decimalAt <= 0 && precision <= -numberDigits.decimalAt)) {
			isNegative = false;
		}
		StringBuffer retVal = new StringBuffer(DECIMAL_PRECISION);
		if (isNegative) {
			retVal.append(negativeSign);
		}
		
		// A value below 1 gets a single leading zero.
		if(numberDigits.decimalAt <=0) {
			retVal.append('0');
		} else {
			for (int i = 0; i < numberDigits.decimalAt; i++) {
				if (i < numberDigits.count) {
					retVal.append((char) numberDigits.digits[i]);
				} else {
					// Positions past the stored digits are zeros: digits "12" with decimalAt 4
					// print "1200".
					retVal.append('0');
				}
				// The argument counts integer digits still to come: for "1234567" and groups {3},
				// separators follow 6 and 3 remaining digits, giving 1,234,567.
				if (isGroupingPosition(groups, numberDigits.decimalAt - i - 1)) {
					retVal.append(groupSeparator);
				}
			}
		}
		
		if(precision > 0) {
			// Ends up as the number of stored digits after the point, or 0 when there are none.
			int numFractionDigits = numberDigits.decimalAt - numberDigits.count;
			if(numFractionDigits <0){
				numFractionDigits = -numFractionDigits;
			} else 
				numFractionDigits = 0;
			// Index of the first stored digit that falls after the point.
			int startFraction = numberDigits.decimalAt > 0 ? numberDigits.decimalAt : 0;
			if(addTrailZeroes || numFractionDigits > 0){
				StringBuffer tmp = new StringBuffer(precision+decimaSeparator.length());
				tmp.append(decimaSeparator);
				// For values below 0.1, the zeros between the point and the first digit use up
				// precision.
				for(int i=numberDigits.decimalAt; i<0 && precision > 0 ; precision--,i++) {
					tmp.append('0');
				}
				// Without trailing zeros the separator is only written if stored digits remain and
				// precision is left.
				if (addTrailZeroes || (numberDigits.count > startFraction) && (precision > 0)) {
					retVal.append(tmp);
					// Example: digits "5", decimalAt -1 (0.05) and precision 3 give "0" then ".0"
					// then "5" then a padded "0", so "0.050".
					for (int i = 0, index = 0; (i < precision) ; i++) {
							index = i + startFraction;
							if (index < numberDigits.count) {
								retVal.append((char) numberDigits.digits[index]);
							} else {
								if (!addTrailZeroes) {
									break;
								} else
									retVal.append('0');
							}
						}
				}
			}
		}
		return retVal.toString();
	}

	/**
	 * Prints one digit, the separator, precision-1 more digits, then the letter, a sign and the
	 * exponent padded to minExpDigits; digits must already be rounded to precision.
	 */
	private static String  formatToExponentString(char format, int precision, DigitList numberDigits, boolean isNegative, NumberFormatInfo numFormatInfo, int minExpDigits) {
		StringBuffer retVal =  new StringBuffer(DECIMAL_PRECISION);
		if(isNegative) {
			retVal.append(numFormatInfo.get_NegativeSign());
		}
		if(numberDigits.count==0){
			retVal.append('0');
		} else {
			retVal.append((char)numberDigits.digits[0]);
		}
		// A single significant digit gets no separator.
		if(precision != 1){
			retVal.append(numFormatInfo.get_NumberDecimalSeparator());
		}
		for(int i=1; i<precision ; i++) {
			if(i<numberDigits.count){
				retVal.append((char)numberDigits.digits[i]);	
			} else {
				retVal.append('0');
			}
		}
		
		// Example: 12345 as E2 arrives as digits "123" with decimalAt 5 and precision 3, so exp is
		// 4 and the text is "1.23E+004".
		int exp = numberDigits.isZero() ? 0 : numberDigits.decimalAt - 1;
		
		// The letter keeps the case of the format, so 'e' prints a lower-case exponent mark.
		retVal.append(format);
		if(exp < 0){
			retVal.append(numFormatInfo.get_NegativeSign());
			exp = -exp;
		} else {
			retVal.append(numFormatInfo.get_PositiveSign());
		}
		String expStr = Integer.toString(exp,10);
		for(int expAdjust=minExpDigits - expStr.length(); expAdjust > 0 ; expAdjust--) {
			retVal.append('0');
		}
		retVal.append(expStr);
		return retVal.toString();
	} 

	/**
	 * Uses the fixed form while the point lies inside the precision and the value is at least
	 * 0.0001, otherwise the exponent form.
	 */
	private static String formatToGeneralString(char format, int precision, DigitList numberDigits, boolean isNegative, NumberFormatInfo numFormatInfo) {
		String retVal = null;
		if ((numberDigits.decimalAt > -4) && (numberDigits.decimalAt <= precision)) {
			int fraction = numberDigits.decimalAt - numberDigits.count;
			// Widens precision to cover every stored fraction digit; the fixed helper still stops
			// at the last digit since no trailing zeros are added.
			if(fraction < 0 && precision < -fraction){
				precision = -fraction;
			}
			retVal = formatToFixedString(format, precision, numberDigits, isNegative,false , numFormatInfo.get_NegativeSign()
							, numFormatInfo.get_NumberDecimalSeparator(),null,null);
		} else {
			// The exponent form shows every kept digit: 1.5e20 as a double has digits "15" and
			// decimalAt 21 > 15, so it prints "1.5E+20".
			if(precision >= numberDigits.count){
				precision = numberDigits.count;
			} else {
				numberDigits.round(precision);
				precision = numberDigits.count;
			}
			// Only lower-case 'g' gives 'e'; every other letter, including 'r', gives 'E', and the
			// exponent is padded to two digits.
			retVal = formatToExponentString(format == 'g' ? 'e' : 'E',
			precision,numberDigits,	isNegative, numFormatInfo,
					MIN_EXP_DIGITS	- 1);
		}
		return retVal;
	}
	
	/**
	 * Prints the sign, then the magnitude left-padded with zeros to precision digits: -42 with D5
	 * gives "-00042".
	 */
	private static String formatToDecimalString(int precision, long number, boolean isNegative, NumberFormatInfo numFormatInfo, Type type) {
		StringBuffer retVal = new StringBuffer(UINT64_PRECISION);
		if(isNegative){
			retVal.append(numFormatInfo.get_NegativeSign());
		}
		String longStr = Long.toString(number,10);
		// Long.MIN_VALUE stays negative after negation, so its string starts with '-' here and
		// that character is removed.
		if(longStr.charAt(0)=='-') {
			longStr = longStr.substring(1);
		}
		
		// A negative or short precision adds no padding.
		for(int i=precision-longStr.length(); i>0; i--) {
			retVal.append('0');
		}
		retVal.append(longStr);
		return retVal.toString();
	}

	/**
	 * Unsigned variant: the digits come as a string and there is no sign.
	 */
	private static String formatToDecimalString(int precision, String longStr) {
		StringBuffer retVal = new StringBuffer(UINT64_PRECISION);
		for(int i=precision-longStr.length(); i>0; i--) {
			retVal.append('0');
		}
		retVal.append(longStr);
		return retVal.toString();
	}

	/**
	 * Prints the two's-complement bits of the original value in hex, trimmed to the type's width
	 * and zero-padded to precision.
	 */
	private static String formatToHexString(char format, int precision, long number, boolean isNegative, NumberFormatInfo numFormatInfo, Type type) {
		StringBuffer retVal = new StringBuffer(DECIMAL_PRECISION);
		
		String longStr = null;
		if(isNegative) {
			// Restores the original negative value, since the caller passed its magnitude.
			number = -number;
			switch (Type.GetTypeCode(type))
			{
				case 5: // SByte
				case 7: // Int16
				case 9: // Int32
					// Sign-extends to 32 bits for the smaller signed types; e.g. an SByte of -1
					// gives "ffffffff", later cut to "ff".
					longStr = Integer.toHexString((int)number);
					break;
				default : 
					longStr = Long.toHexString(number);	
			}
		}else {
			longStr = Long.toHexString(number);
		}
		// SByte and Int16 keep only their last 2 and 4 hex digits.
		switch(Type.GetTypeCode(type)) {
			case 5: // SByte
				if(longStr.length() > 2) {
					longStr = longStr.substring(longStr.length()-2);
				}
				break;
			case 7: // Int16
				if(longStr.length() > 4) {
					longStr = longStr.substring(longStr.length()-4);
				}
				break;
		}
		// Only upper-case 'X' gives upper-case hex digits.
		if(format == 'X') {
			longStr = longStr.toUpperCase();
		}
		for(int i=precision-longStr.length(); i >0 ; i--) {
			retVal.append('0');
		}
		retVal.append(longStr);
		return retVal.toString();
	}
	
	/**
	 * Writes a long's bits as an unsigned decimal string by repeated unsigned division by 10,
	 * filling the buffer from its end.
	 */
	static String uLongToStr(long number)
    {

        // 20 characters hold the largest unsigned 64-bit value.
        int offset = 20;

        char[] digits = new char[offset];
        while (number != 0)
        {
            --offset;
            // 48 is the code of '0', so the remainder becomes its digit character.
            digits[offset] = (char) (48 + UnsignedArithmetics.rem(number, 10L));
            number = UnsignedArithmetics.div(number, 10L);
        }

        // For zero the loop never runs and the string is empty; in this class it is only called
        // with negative values.
        return new String(digits, offset, 20 - offset);
    }
	
	/**
	 * Tells whether a separator goes after a point with pos integer digits to its right, walking
	 * the cumulative group boundaries; the last size repeats, e.g. {3,2} gives boundaries 3, 5, 7
	 * and so on.
	 */
	private static boolean isGroupingPosition(int[] groupingSize,int pos){
		// No grouping for the last digit, for null or empty sizes.
		if(pos > 0 && groupingSize != null && groupingSize.length > 0 ){
			int gSizeInd = 0;
			int gSize= groupingSize[gSizeInd];
			for(int i=gSize ; i <= pos ; i+=gSize){
				if(i==pos){
					return true;
				}
				// A size of 0 ends grouping: {3,0} places a single separator at 3.
				if(gSize ==0){
					return false;
				}
				gSizeInd++;
				if(gSizeInd< groupingSize.length) {
					gSize = groupingSize[gSizeInd];
				}
			}
		}
		return false;	
	}
	
}
