/*
 * Formats long, double and BigDecimal values with custom patterns made of '#' and '0'
 * placeholders, '.', ',', '%', per-mille, exponent markers, quotes and escapes, split into up to
 * three ';'-separated sections. Each static format call builds a fresh instance, picks the
 * positive, negative or zero section by sign, and runs applyFormat to measure that section. It
 * then loads the magnitude into a DigitList, shifts its decimal point by the pattern's scaling and
 * rounds, switching to the zero section if the result became zero. Finally it computes group
 * separator positions and lets subFormat walk the section to emit text. The fields carry state
 * between these steps, so their order must be kept, and isGroupingPosition consumes the grouping
 * state as it goes.
 */
package clr.runtime;

import clr.compiler.ITypeable;

import java.math.BigDecimal;


import system.Globalization.NumberFormatInfo;
import system.Type;

public class CustomNumberFormat {
	// format sections
	private static final int MAX_FORMAT_SECTIONS = 3;
	private static final int FORMAT_POSITIVE_SECTION = 0;
	private static final int FORMAT_NEGATIVE_SECTION = 1;
	private static final int FORMAT_ZERO_SECTION = 2;	
	private static final char FORMAT_SECTION_DELIMITER = ';';
	private static final char FORMAT_GROUPS_SEP_CHAR = ',';
	private static final char FORMAT_DECIMAL_SEP_CHAR = '.';
	private static final char FORMAT_DIGIT_PLACEHOLDER_CHAR = '#';
	private static final char FORMAT_ZERO_PLACEHOLDER_CHAR = '0';
	private static final char FORMAT_PERCENT_CHAR = '%';
	private static final char FORMAT_PERMILLE_CHAR = '\u2030';

	/**
	 * Holds three non-null entries after parsing; a missing negative or zero section is the very
	 * same String object as the positive one, which format and subFormat detect with == rather
	 * than equals.
	 */
	private String [] formats;
	private NumberFormatInfo numberFormatInfo;
	private DigitList numberDigits;
	/**
	 * Counts the '#' and '0' placeholders in the active section; formatDecimatPos is how many of
	 * them precede the first '.', or all of them when there is none.
	 */
	private int formatDigitsCount;
	private int formatDecimatPos;
	/**
	 * Zero-based placeholder index of the first '0' (MAX_VALUE if none); formatLastZeroPos is the
	 * one-based index of the last '0' (-1 if none), and subFormat forces a '0' between them, e.g.
	 * "#0.00" gives 1 and 4.
	 */
	private int formatFirstZeroPos;
	private int formatLastZeroPos;
	private boolean formatScientificInd;
	private boolean formatUsingGroupSeparatorInd;
	/**
	 * Power-of-ten scaling taken from the pattern: +2 per '%', +3 per per-mille sign, and -3 per
	 * comma sitting directly at the decimal position.
	 */
	private int formatNumberAdjustmentExp;
	/**
	 * Holds the separator positions, counted in integer digits from the right, in increasing
	 * order; groupPositionsIndex points at the leftmost one still pending and counts down as
	 * subFormat passes them.
	 */
	private int[] groupPositions;
	private int groupPositionsIndex;			// REMARK: Might not be the same as the original Grouping index
												// because I don't count the right most (decimal) group
	private int totalDigitsForGrouping;  // number of digits - including the decimal

	public CustomNumberFormat(ITypeable iTypeable)
	{
	}

	private CustomNumberFormat(String format, NumberFormatInfo numFormatInfo)
	{
		if (numFormatInfo == null)
		{
			numberFormatInfo = NumberFormatInfo.GetInstance(null);
		}
		else
		{
			numberFormatInfo = numFormatInfo;
		}

		parseFormatToSections(format);
	}

	/**
	 * Splits on ';' outside quotes and backslash escapes into at most three sections, dropping
	 * text after a third ';'. An absent positive section becomes "", and an absent or empty
	 * negative section or an absent zero section reuses the positive one. For example,
	 * "#,##0;(#,##0)" yields "#,##0", "(#,##0)" and "#,##0".
	 */
	private void parseFormatToSections(String format)
	{
		char ch;
		int formatPart = 0;
		int formatPartStartIndex = 0;
		boolean done = false;
        
		formats = new String[MAX_FORMAT_SECTIONS];
        
		for (int i = 0; (i < format.length()) && !done; i++)
		{
			ch = format.charAt(i);
			switch (ch)
			{
				case '"':
				case '\'':
					// Skips to the matching quote so a ';' inside quoted text does not split; an
					// unclosed quote swallows the rest of the pattern.
					i++;
					while ((i < format.length()) && (format.charAt(i) != ch))
					{
						i++;
					}
					break;
				case FORMAT_SECTION_DELIMITER:
					// An empty section, such as the middle one of "#;;0", stays null here and is
					// filled in below.
					if (formatPartStartIndex < i)
					{
						formats[formatPart] = format.substring(formatPartStartIndex, i); // without the delimiter
					}
					formatPartStartIndex = i + 1;
					formatPart++;
					if (formatPart >= MAX_FORMAT_SECTIONS)
					{                            
						done = true;
					}
					break;
				case '\\':    // Escape Char ? We can escape the escape char too 
					i++;
					break;
			}
		}
        
		if (!done)
		{
			// A start index still at 0 means no delimiter was met, so the whole pattern is the
			// positive section.
			if (formatPartStartIndex == 0)
			{
				formats[formatPart] = format;
			}
			else if (formatPartStartIndex < format.length())
				{
					formats[formatPart] = format.substring(formatPartStartIndex, format.length());
				}
		} 

		if (formats[FORMAT_POSITIVE_SECTION] == null)  // happens when the input pattern is ";..." or "".
		{
			formats[FORMAT_POSITIVE_SECTION] = ""; // make the positive pattern an empty string.
		}
		if (formats[FORMAT_NEGATIVE_SECTION] == null
			|| formats[FORMAT_NEGATIVE_SECTION].length() == 0)
		{
			formats[FORMAT_NEGATIVE_SECTION] = formats[FORMAT_POSITIVE_SECTION]; //  no negative pattern: copy from the positive pattern
		}
		if (formats[FORMAT_ZERO_SECTION] == null)    // add zero section:  no zero pattern: copy from the positive pattern
		{
			formats[FORMAT_ZERO_SECTION] = formats[FORMAT_POSITIVE_SECTION];
		}
	}

	/**
	 * Zero takes the zero section and negatives the negative section. The exception is a negative
	 * value whose type is UInt64: it is read as its unsigned value through uLongToStr and stays in
	 * the positive section.
	 */
	static String	format(String format, long number, NumberFormatInfo numFormatInfo, Type type)
	{
		int	formatPart = 0;
		CustomNumberFormat customNumberFormat;

		if (format == null)
		{
			return null;
		}		
		customNumberFormat = new CustomNumberFormat(format, numFormatInfo);

		// Need to check negative, zero and positive cases
		if (number == -0L)
		{
			number = 0L;
		}
		if (number == 0L)
		{
			formatPart = FORMAT_ZERO_SECTION;
		}

		customNumberFormat.numberDigits = new DigitList();

		if ((number < 0L) && type.Equals(Type.UInt64Type))
		{
			String ulongStr = StandardNumberFormat.uLongToStr(number);
			customNumberFormat.numberDigits.set(ulongStr, 20);

			// Truncate any trailing zero digits
			while ((customNumberFormat.numberDigits.count > 1) && (customNumberFormat.numberDigits.digits[customNumberFormat.numberDigits.count - 1] == '0'))
				customNumberFormat.numberDigits.count--;			
		}
		else
		{
			if (number < 0L)
			{
				number = -number;
				formatPart = FORMAT_NEGATIVE_SECTION;
			}
			customNumberFormat.numberDigits.set(number);
		}
		// applyFormat must run before the scaling below, since it sets formatNumberAdjustmentExp
		// for the chosen section.
		customNumberFormat.applyFormat(formatPart);
		if (number != 0L && customNumberFormat.formatNumberAdjustmentExp != 0)
		{
			// Moves the decimal point without touching the digits, e.g. "0%" adds 2, so the value
			// prints a hundred times larger.
			customNumberFormat.numberDigits.decimalAt += customNumberFormat.formatNumberAdjustmentExp;
		}

		if (customNumberFormat.formatScientificInd)
		{
			customNumberFormat.numberDigits.round(customNumberFormat.formatDigitsCount);
		}
		else
		{
			// Keeps the integer digits plus one per fraction placeholder: with "0.00",
			// formatDigitsCount is 3 and formatDecimatPos is 1, so a value with decimalAt 2 keeps
			// 4 digits.
			customNumberFormat.numberDigits.round(customNumberFormat.numberDigits.decimalAt+customNumberFormat.formatDigitsCount-customNumberFormat.formatDecimatPos);
		}

		if (customNumberFormat.numberDigits.isZero())
		{
			// A result rounded to zero uses the zero section, and applyFormat reruns only when
			// that section is a different String object, since a shared object is already
			// measured. Leaving the negative section also drops the minus sign subFormat would
			// prefix.
			if (customNumberFormat.formats[formatPart] != customNumberFormat.formats[FORMAT_ZERO_SECTION])
			{
				formatPart = FORMAT_ZERO_SECTION;
				customNumberFormat.applyFormat(formatPart);				
			}
			else
			{
				formatPart = FORMAT_ZERO_SECTION;
			}
		}
		// Grouping depends on the final decimalAt and on the section actually used, so it is
		// computed only after rounding and the zero switch.
		customNumberFormat.calculateGroupingPositions(customNumberFormat.numberFormatInfo.get_NumberGroupSizes());		
		return customNumberFormat.subFormat(formatPart);
	}

	static String format(String format, double number, NumberFormatInfo numFormatInfo)
	{
		int formatPart = 0;
		CustomNumberFormat customNumberFormat;

		if (format == null)    {
			return null;
		}
		customNumberFormat = new CustomNumberFormat(format, numFormatInfo);

		// Need to check negative, zero and positive cases

		if (number == -0.0)
		{
			number = 0.0;
		}
		if (number == 0.0)
		{
			formatPart = FORMAT_ZERO_SECTION;
		}
		else if(number < 0.0)
		{
			number = -number;
			formatPart = FORMAT_NEGATIVE_SECTION;
		}
		customNumberFormat.applyFormat(formatPart);

		customNumberFormat.numberDigits = new DigitList();

		customNumberFormat.numberDigits.set(number, 17, false);

		if (number != 0.0 && customNumberFormat.formatNumberAdjustmentExp != 0)
		{
			customNumberFormat.numberDigits.decimalAt += customNumberFormat.formatNumberAdjustmentExp;
		}

		// Round
		if (customNumberFormat.formatScientificInd)
		{			
			customNumberFormat.numberDigits.round(customNumberFormat.formatDigitsCount);		
		}
		else
		{
			// Scenario: round to 3 after the decimal (formatDigitsCount - numberDigits.decimalAt) but number is less then 0.000499 - round to zero.
			int fraction = customNumberFormat.formatDigitsCount - customNumberFormat.formatDecimatPos;

			// Here every digit lies beyond the last fraction placeholder, so fraction + decimalAt
			// would be negative. The list is emptied instead of rounded, and the isZero check
			// below moves to the zero section.
			if (customNumberFormat.numberDigits.decimalAt < (-fraction))
			{
				customNumberFormat.numberDigits.count = 0;
				customNumberFormat.numberDigits.decimalAt = 0;
			}
			else
			{
				fraction += customNumberFormat.numberDigits.decimalAt;
				customNumberFormat.numberDigits.round(fraction);
			}
		}
		if (customNumberFormat.numberDigits.isZero())
		{
			if (customNumberFormat.formats[formatPart] != customNumberFormat.formats[FORMAT_ZERO_SECTION])
			{
				formatPart = FORMAT_ZERO_SECTION;
				customNumberFormat.applyFormat(formatPart);				
			}
			else
			{
				formatPart = FORMAT_ZERO_SECTION;
			}
		}
		customNumberFormat.calculateGroupingPositions(customNumberFormat.numberFormatInfo.get_NumberGroupSizes());		
		return customNumberFormat.subFormat(formatPart);
	}

	/**
	 * Format a number using the format string.
	 *
	 * @param format the format string.
	 * @param number the BigDecimal number to be formatted
	 */
	static String format(String format, BigDecimal number, NumberFormatInfo numFormatInfo)
	{
		int formatPart = 0;
		CustomNumberFormat customNumberFormat;

		if ((format == null) || (number == null))
		{
			return null;
		}		
		customNumberFormat = new CustomNumberFormat(format, numFormatInfo);

		// Get rid of sign
		int signnum = number.signum();
		if (signnum < 0)
		{
			number = number.negate();
			formatPart = FORMAT_NEGATIVE_SECTION;
		}
		if (signnum == 0)
		{
			// Zero is delegated to the double overload with the same pattern and info, so
			// zero-section handling follows that path.
			return format(format, 0.0, numFormatInfo);
		}

		customNumberFormat.applyFormat(formatPart);

		if (customNumberFormat.formatNumberAdjustmentExp != 0)
		{
			// Scales exactly in decimal, e.g. 0.125 with "0.0%" becomes 12.5 before digits are
			// taken.
			number = number.movePointRight(customNumberFormat.formatNumberAdjustmentExp);
		}

		customNumberFormat.numberDigits = new DigitList();

		if (customNumberFormat.formatScientificInd)
		{
			// Rounding happens while loading. Scientific patterns pass formatDigitsCount, and
			// fixed patterns pass the number of fraction placeholders with the flag set to true.
			customNumberFormat.numberDigits.set(number, customNumberFormat.formatDigitsCount, false);
		}
		else
		{			
			customNumberFormat.numberDigits.set(number, customNumberFormat.formatDigitsCount - customNumberFormat.formatDecimatPos, true);
		}

		if (customNumberFormat.numberDigits.isZero())
		{
			if (customNumberFormat.formats[formatPart] != customNumberFormat.formats[FORMAT_ZERO_SECTION])
			{
				formatPart = FORMAT_ZERO_SECTION;
				customNumberFormat.applyFormat(formatPart);				
			}
			else
			{
				formatPart = FORMAT_ZERO_SECTION;
			}
		}
		customNumberFormat.calculateGroupingPositions(customNumberFormat.numberFormatInfo.get_NumberGroupSizes());

		return customNumberFormat.subFormat(formatPart);
	}

	/**
	 * Resets every measurement field before rescanning, because it can run twice in one call when
	 * the zero section replaces the first choice.
	 */
	private void applyFormat(int formatPart)
	{        
		char ch;
		formatDigitsCount = 0;
		formatDecimatPos = -1;
		formatFirstZeroPos = Integer.MAX_VALUE;
		formatLastZeroPos = -1;
		formatScientificInd = false;
		formatUsingGroupSeparatorInd = false;
		formatNumberAdjustmentExp = 0;
        
		int thousandsCount = 0;
		int lastCommaPos = -1;

		String format = formats[formatPart];
		for (int i = 0; i < format.length(); i++)
		{
			ch = format.charAt(i);
			switch (ch)
			{
				case FORMAT_DIGIT_PLACEHOLDER_CHAR:
					formatDigitsCount++;
					break;
				case FORMAT_ZERO_PLACEHOLDER_CHAR:
					if (formatFirstZeroPos == Integer.MAX_VALUE)
					{
						formatFirstZeroPos = formatDigitsCount;
					}
					formatDigitsCount++;
					formatLastZeroPos = formatDigitsCount;
					break;
				case FORMAT_PERMILLE_CHAR:
					formatNumberAdjustmentExp += 3;
					break;
				case FORMAT_PERCENT_CHAR:
					formatNumberAdjustmentExp += 2;
					break;
				case FORMAT_DECIMAL_SEP_CHAR:
					if (formatDecimatPos < 0)
					{
						formatDecimatPos = formatDigitsCount;
					}
					break;
				case FORMAT_GROUPS_SEP_CHAR:
					// A comma counts only after a placeholder and before '.'. Repeated commas at
					// one position add to thousandsCount, and a comma at a new position after an
					// earlier one turns grouping on. With "#,##0,,", the first comma is at 1 and
					// the next two at 4, so grouping is on and, since 4 equals formatDecimatPos,
					// the value is scaled by -6.
					if (formatDigitsCount > 0 && formatDecimatPos < 0)
					{
						if (lastCommaPos == formatDigitsCount)
						{
							thousandsCount++;
						}
						else
						{
							if (lastCommaPos > 0)
							{
								formatUsingGroupSeparatorInd = true;
							}
							lastCommaPos = formatDigitsCount;
							thousandsCount = 1;
						}
					}
					break;
				case '"':
				case '\'':
					i++;
					while((i < format.length()) && (format.charAt(i) != ch))
					{
						i++;
					}
					break;
				case 'E':
				case 'e':
					// An 'E' or 'e' followed by '0', or by '+' or '-' and then '0', turns on
					// scientific notation; the exponent's zeros are skipped so they are not
					// counted as placeholders.
					if (i + 1 < format.length())
					{
						char tmp = format.charAt(i + 1);

						if (tmp == '0')
						{
							formatScientificInd = true;
							i++;
						}
						else if (i + 2 < format.length() && (tmp == '+' || tmp == '-') && format.charAt(i + 2) == '0')
						{
							formatScientificInd = true;
							i += 2;
						}
						if (formatScientificInd == true)
						{
							i++;    // point at next char
							while ((i < format.length()) && (format.charAt(i) == '0'))
							{
								i++;
							}
							i--;    // point to last zero; will be incremented later
						}
					}
					break;
				case '\\':    // Escape Char ? We can escape the escape char too 
					i++;
					break;
			}
		}

		// Without digit placeholders, the exponent is printed as literal text instead.
		if (formatScientificInd && (formatDigitsCount == 0))
		{
			formatScientificInd = false;
		}

		// No decimal sign then the decimal position is forced at the end of the digits
		if (formatDecimatPos < 0)
		{
			formatDecimatPos = formatDigitsCount;
		}

		if (lastCommaPos > 0) // Commas at the end of the digit definition divide the number by 1000^k
		{
			if (lastCommaPos == formatDecimatPos)
			{
				formatNumberAdjustmentExp -= (thousandsCount * 3);
			}
			else
			{
				formatUsingGroupSeparatorInd = true;
			}
		}
	}

	private String subFormat(int formatPart)
	{
		// Positive values count integer digits beyond the pattern's integer placeholders; negative
		// ones count placeholders left of the leading digit. For example, decimalAt 5 against
		// "0.0" gives 4, so the first placeholder prints four extra digits before its own.
		int zeroAdjust = formatScientificInd ? 0 : (numberDigits.decimalAt - formatDecimatPos);

		int resultDigitsCount = 0;
		int digitPositionInFormat = 0;
		int digitPositionForGrouping = 0;

		StringBuffer result = new StringBuffer(formatDigitsCount + numberDigits.count);
        
		int i;
		String format = formats[formatPart];
        
		// NumberFormatInfo's negative sign is prefixed only when there is no separate negative
		// section; a custom negative section relies on its own literal text.
		if ((formatPart == FORMAT_NEGATIVE_SECTION) && (format == formats[FORMAT_POSITIVE_SECTION]))
		{
			result.append(numberFormatInfo.get_NegativeSign());
		}
		for (i = 0; i < format.length(); i++)
		{
			char ch = format.charAt(i);
			switch (ch)
			{
				case FORMAT_DIGIT_PLACEHOLDER_CHAR:
				case FORMAT_ZERO_PLACEHOLDER_CHAR:
					digitPositionInFormat++;
					digitPositionForGrouping++;
					char nextDigit = '\0'; // This char is used as a flag indicating if to output digits or zero
					// Emits the overflow digits at the first placeholder, padding with '0' once
					// the list runs out and inserting separators as their positions are met.
					while (zeroAdjust > 0)
					{
						result.append((resultDigitsCount < numberDigits.count) ? (char) numberDigits.digits[resultDigitsCount] : '0');
						if (isGroupingPosition(digitPositionForGrouping))
						{
							result.append(numberFormatInfo.get_NumberGroupSeparator());
						}
						resultDigitsCount++;
						zeroAdjust--;
						digitPositionForGrouping++;
					}
					// This placeholder lies left of the leading digit, so it prints only inside
					// the first-to-last '0' range.
					if (zeroAdjust < 0)
					{
						// Insert the digit if we are in the digits data range,
						// AND we are in the range of digits we have to put, or we are in range of the last zeros in the format
						if ((digitPositionInFormat > formatFirstZeroPos)
							&& (digitPositionInFormat <= formatLastZeroPos))
						{
							nextDigit = '0';
						}
						zeroAdjust++;
					}
					else
					{
						// Otherwise the next digit is taken. After the digits run out, a '0' still
						// prints at an integer-part placeholder while scientific or while fewer
						// than decimalAt digits are out, and at any placeholder up to the last
						// '0'. A trailing '#' prints nothing.
						if (resultDigitsCount < numberDigits.count)
						{
							nextDigit = (char) numberDigits.digits[resultDigitsCount];
							resultDigitsCount++;
						}
						else if (
							(digitPositionInFormat <= formatDecimatPos)
							&& (formatScientificInd
							|| (resultDigitsCount < numberDigits.decimalAt))
							|| (digitPositionInFormat <= formatLastZeroPos))
							{
								nextDigit = '0';
								resultDigitsCount++;
							}
					}
					// Grouping 
					// I put the grouping char only if after the group there is a digit I use.
					// Question : after the decimal separator ? I treat the grouping as regular chars
					boolean putGroupSep = isGroupingPosition(digitPositionForGrouping);

					if (nextDigit != '\0')
					{
						// The decimal separator is written just before the first fraction digit
						// actually printed, so "0.##" on 5 gives "5" with no separator.
						if (digitPositionInFormat == (formatDecimatPos + 1))
						{
							result.append(numberFormatInfo.get_NumberDecimalSeparator());
						}
						result.append(nextDigit);

						if (putGroupSep)
						{
							result.append(numberFormatInfo.get_NumberGroupSeparator());
						}
					}
					break;
				case FORMAT_PERCENT_CHAR:
					result.append(numberFormatInfo.get_PercentSymbol());
					break;
				case FORMAT_PERMILLE_CHAR:
					result.append(numberFormatInfo.get_PerMilleSymbol());
					break;
				case FORMAT_DECIMAL_SEP_CHAR:
					// We taken care of the decimal sep char
					break;
				case FORMAT_GROUPS_SEP_CHAR:
					// we taken care of the group sep char
					break;
				case '"':
				case '\'':
					i++;
					while((i < format.length()) && (format.charAt(i) != ch))
					{
						result.append(format.charAt(i));
						i++;
					}
					break;
				case 'E':
				case 'e':
					// The exponent is decimalAt minus formatDecimatPos, so the mantissa keeps
					// formatDecimatPos integer digits; e.g. decimalAt 5 with "0.00E+00" prints
					// "E+04". It is padded to the count of exponent zeros, capped at 10, and
					// formatScientificInd is then cleared so any later 'E' is literal.
					if (formatScientificInd)
					{
						int exp;
						int	expCount = 0;
						boolean positiveSignNeeded = false;
						i++;    // point to next char

						if (i >= format.length())
						{
							result.append(ch);
							break;
						}

						char tmp = format.charAt(i);
						if (tmp != '0')
						{
							i++;    // skip sign
							if (i >= format.length())
							{
								result.append(ch); // Treat it as regular char
								result.append(tmp);
								break;
							}
							char tmp2 = format.charAt(i);

							if (tmp == '+' && tmp2 == '0')
							{
								positiveSignNeeded = true;
							}
							else
							{
								if (tmp != '-' || tmp2 != '0')
								{
									result.append(ch); // Treat it as regular char
									result.append(tmp);
									result.append(tmp2);
									break;
								}
							}
						}
                        
						while ((i < format.length()) && (format.charAt(i) == '0'))
						{
							i++;
							expCount++;
						}
						i--;    // point to last zero; will be incremented later

						// Just don't get carried away
						if (expCount > 10)
						{
							expCount = 10;
						}
                        
						// Exponent will be 0 if number is zero
						exp = numberDigits.isZero() ? 0 : numberDigits.decimalAt - formatDecimatPos;
                        
						result.append(ch);
                        
						if (exp < 0)
						{
							result.append(numberFormatInfo.get_NegativeSign());
							exp = -exp;
						}
						else if (positiveSignNeeded)
						{
							result.append(numberFormatInfo.get_PositiveSign());
						}
						String expStr = String.valueOf(exp);

						for (int expAdjust = expCount - expStr.length(); expAdjust > 0; expAdjust--)
						{
							result.append('0');
						}
						result.append(expStr);
						formatScientificInd = false;
						break;
					}
					// Without scientific mode, the 'E', an optional sign and its zeros are copied
					// literally.
					result.append(ch);
					i++;
                    
					if (i < format.length())
					{
						char tmp = format.charAt(i);
						if (tmp == '+' || tmp == '-')
						{
							result.append(tmp);
							i++;
						}
					}
					while ((i < format.length()) && (format.charAt(i) == '0'))
					{
						result.append('0');
						i++;
					}
					i--;
					break;
				case '\\':    // Escape Char ? We can escape the escape char too 
					i++;
					if (i < format.length())
					{
						result.append(format.charAt(i));
					}
					break;
				default:
					result.append(ch);
					break;
			}
		}
		return result.toString();
	}

	/**
	 * Builds separator positions from the group sizes, repeating the last size and stopping at a
	 * size of 0. With sizes {3} and 7 integer digits it stores 3 and 6 and leaves
	 * groupPositionsIndex at 1, the leftmost separator, which subFormat reaches first, so
	 * "1234567" prints as "1,234,567". When no position fits, grouping is switched off.
	 */
	private void calculateGroupingPositions(int[] groupingSize)
	{
		if (formatUsingGroupSeparatorInd && groupingSize != null && groupingSize.length != 0)
		{
			int groupTotalSizeCount;
			int groupSize;
			// Integer digits to be printed: decimalAt when the number has more than the integer
			// placeholders, else the placeholder count; scientific patterns use the placeholders
			// only.
			totalDigitsForGrouping = formatScientificInd ? formatDecimatPos : ((numberDigits.decimalAt > formatDecimatPos) ? numberDigits.decimalAt : formatDecimatPos);  // number of digits - including the decimal
			groupPositions = new int[totalDigitsForGrouping];
			groupPositionsIndex = 0;
			groupTotalSizeCount = groupingSize[groupPositionsIndex];
			groupSize = groupTotalSizeCount;
			while (totalDigitsForGrouping > groupTotalSizeCount && groupSize != 0)
			{
				groupPositions[groupPositionsIndex] = groupTotalSizeCount;
				groupPositionsIndex++;
				if (groupPositionsIndex < groupingSize.length)
				{
					groupSize = groupingSize[groupPositionsIndex];
				}
				groupTotalSizeCount += groupSize;
			}
			groupPositionsIndex--;  // skip left most group separator
			if (groupPositionsIndex == -1)
			{
				formatUsingGroupSeparatorInd = false;
			}
		}
		else
		{
			formatUsingGroupSeparatorInd = false;
		}
	}

	/**
	 * pos counts integer placeholders from the left, and a separator follows it when exactly
	 * groupPositions[groupPositionsIndex] digits remain to its right. Each hit consumes one entry,
	 * so calls must come once per position, left to right; with 7 digits, pos 1 matches 6 and pos
	 * 4 matches 3.
	 */
	private boolean isGroupingPosition(int pos)
	{
		if (!formatUsingGroupSeparatorInd)
		{
			return false;
		}
		if (pos >= totalDigitsForGrouping)
		{
			formatUsingGroupSeparatorInd = false;
		}
       
		int reversePos = totalDigitsForGrouping - pos + 1;

		if ((reversePos) == (groupPositions[groupPositionsIndex] + 1))
		{
			groupPositionsIndex--;
			if (groupPositionsIndex < 0) // no more grouping separator positions
			{
				formatUsingGroupSeparatorInd = false;
			}
			return true;
		}
		return false;
	}
}
