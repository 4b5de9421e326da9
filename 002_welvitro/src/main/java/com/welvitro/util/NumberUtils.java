package com.welvitro.util;

import com.welvitro.util.commons.ArrayUtils;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * Utility methods for converting string to number object
 */
public final class NumberUtils
{
	/**
	 * Binary units: 1024, 1048576 and 1073741824.
	 */
	public static final int ONE_KILOBYTE = 1 << 10;
	public static final int ONE_MEGABYTE = 1 << 20;
	public static final int ONE_GIGABYTE = 1 << 30;

	public static int parseInteger(String text, int defaultValue)
	{
		if (text == null)
		{
			return defaultValue;
		}

		try
		{
			// Any failure, including overflow or surrounding blanks, gives the default.
			return Integer.parseInt(text);
		}
		catch (Throwable e)
		{
			return defaultValue;
		}
	}

	/**
	 * Parses comma-separated string into list of integer.
	 * If incoming string is <code>empty</code> method returns an empty unmodifiable list.
	 *
	 * @param text comma separated string
	 *
	 * @return list of integer
	 */
	public static List<Integer> parseCommaSeparatedString(String text)
	{
		if(StringUtils.isEmpty( text ))
		{
			return Collections.emptyList();
		}

		// Non-digit tokens, such as "-1" or " 2", are dropped; all-digit tokens too long for an
		// int still throw.
		return Strings.breakByComma(text).stream().
						filter(StringUtils::isNumeric ).
						map(Integer::parseInt).
						collect(Collectors.toList());
	}

	public static long parseLong(String text, long defaultValue)
	{
		if (text == null)
		{
			return defaultValue;
		}

		try
		{
			return Long.parseLong(text);
		}
		catch (Throwable e)
		{
			return defaultValue;
		}
	}

	/**
	 * Accepts an optional "0x" prefix and a K, M or G suffix with optional B, in binary units.
	 * Example: "4k" gives 4096, "2MB" gives 2097152. Unparsable or overflowing input gives the
	 * default.
	 */
	public static long parseLongSpecial(String text, long defaultValue)
	{
		if (StringUtils.isBlank(text))
		{
			return defaultValue;
		}

		long multiplier = 1L;
		int radix = 10;

		String digits = text.trim();
		if (StringUtils.equalsIgnoreCase(StringUtils.substring(digits, 0, 2), "0x"))
		{
			radix = 16;
			// Hex digits are matched against PATTERN_PARSE_SPECIAL, which accepts only decimal
			// digits before a suffix, so a hex value with a suffix falls through without scaling.
			digits = StringUtils.substring(digits, 2);
		}

		Matcher matcher = PATTERN_PARSE_SPECIAL.matcher(digits);
		if (matcher.matches())
		{
			final String abbreviation = matcher.group(2);
			if (StringUtils.equalsIgnoreCase(abbreviation, "k"))
			{
				multiplier = 1 << 10;
				digits = matcher.group(1);
			}
			else if (StringUtils.equalsIgnoreCase(abbreviation, "m"))
			{
				multiplier = 1 << 20;
				digits = matcher.group(1);
			}
			else if (StringUtils.equalsIgnoreCase(abbreviation, "g"))
			{
				multiplier = 1 << 30;
				digits = matcher.group(1);
			}
		}

		// The trimmed text is passed on here, so surrounding blanks are ignored.
		if (multiplier == 1L && radix == 10)
		{
			// no scaling or hex number - parse as long
			return parseLong(digits, defaultValue);
		}

		long base;
		try
		{
			base = Long.parseLong(digits, radix);
		}
		catch (NumberFormatException e)
		{
			// invalid number format
			return defaultValue;
		}

		// Prevents overflow: with G the largest accepted base is Long.MAX_VALUE / 2^30.
		if (base > (Long.MAX_VALUE / multiplier))
		{
			// out of range
			return defaultValue;
		}

		return base * multiplier;
	}

	public static double parseDouble(final String text, final double defaultValue)
   {
      if (StringUtils.isBlank(text))
      {
         return defaultValue;
      }

      try
      {
         return Double.parseDouble(text);
      }
      catch (Exception e)
      {
         return defaultValue;
      }
   }

	/**
	 * The whole digit string must match, so signs, spaces or fractions disable the suffix
	 * handling.
	 */
	private static final Pattern PATTERN_PARSE_SPECIAL = Pattern.compile("(\\d+)([GgMmKk])[Bb]?");

	/**
	 * Cast the {@link Object} argument to {@link Long} type (or assign default value if cast is not possible).
	 */
	public static long convertLong(Object numeric, long defaultValue) {
		if (numeric == null) {
			return defaultValue;
		} else if(numeric instanceof Number){
			// Fractional values are truncated toward zero.
			return ((Number) numeric).longValue();
		}

		return parseLong(numeric.toString(), defaultValue);
	}
	
	/**
	 * Get count of digits in a number. 
	 * 1 -> 1, 10 -> 2, 123 -> 3
	 * 
	 * @param x the value
	 * @return count of digits
	 */
	public static int getNumDigits(int x) {
		// count digits of negative values as of their absolute value
		if (x < 0) x = -x;
		// Integer.MIN_VALUE stays negative after negation, but the loop still counts its 10
		// digits.
		if (x == 0) return 1;
		int count = 1;
		while ((x /= 10) != 0) count++;
		return count;
	}

	public static int getNumDigits(double d) {
		String[] parts = Double.toString(d).split("\\.");
		int numDigits = -1;
		try {
		    // Counts the integer digits, the dot and the fraction digits: 12.5 gives 2 + 1 + 1 =
		    // 4. Exponent forms such as "1.0E10" fail to parse and return -1.
		    Long.parseLong(parts[1]);
		    numDigits = getNumDigits(Integer.parseInt(parts[0])) + 1 + parts[1].length();
		}
		catch (NumberFormatException ex) {
			// ignore
		}
		return numDigits;
	}

	public static int min(int... values) {
		// Empty or null varargs throw rather than returning a sentinel.
		if (ArrayUtils.isEmpty(values)) {
			throw new IllegalArgumentException("Must have at least one value.");
		} else {
			int result = values[0];

			for (int i = 1; i < values.length; ++i) {
				if (values[i] < result) {
					result = values[i];
				}
			}

			return result;
		}
	}

	public static int max(int... values) {
		if (ArrayUtils.isEmpty(values)) {
			throw new IllegalArgumentException("Must have at least one value.");
		} else {
			int result = values[0];

			for (int i = 1; i < values.length; ++i) {
				if (values[i] > result) {
					result = values[i];
				}
			}

			return result;
		}
	}
}
