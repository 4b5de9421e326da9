/*
 * Formats and parses 64-bit integers in CLR style. format sends a long to StandardNumberFormat or
 * CustomNumberFormat, the same split DecimalFormater uses. parseInt first normalizes the text with
 * DecimalFormater.manipulateString, then parses it as hex, as a decimal with an exponent, or as a
 * plain integer. It checks the result against the Int64 or UInt64 range, depending on type, and
 * returns it as a long.
 */
package clr.runtime;

import clr.compiler.ITypeable;

import java.math.BigDecimal;
import java.math.BigInteger;

import system.Environment;
import system.FormatException;
import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;
import system.OverflowException;
import system.Type;

public class NumberFormater
{
	public NumberFormater()
	{
	}

	public NumberFormater(ITypeable iTypeable)
	{
	}

	public static String format(String format, NumberFormatInfo numberFormatInfo, long value, Type type)
	{
		int[] precision = new int[1];
		char chFormat = StandardNumberFormat.parseStandardFormat(format, precision);
		if (chFormat == 0)
			return CustomNumberFormat.format(format, value, numberFormatInfo, type);
		return StandardNumberFormat.format(chFormat, precision[0], value, numberFormatInfo, type);
	}
	
	 /** max for Int64 as BigInteger */
	 public static final BigInteger MAX_INT64_BI 	= new BigInteger(String.valueOf(Long.MAX_VALUE));
	 /** min for Int64 as BigInteger */
	 private static final BigInteger MIN_INT64_BI	= new BigInteger(String.valueOf(Long.MIN_VALUE));
	 /** max for Int64 as BigDecimal */
	 private static final BigDecimal MAX_INT64_BD	= new BigDecimal(MAX_INT64_BI);
	 /** min for Int64 as BigDecimal */
	 private static final BigDecimal MIN_INT64_BD	= new BigDecimal(MIN_INT64_BI);
	 /** max for Uint64 as BigInteger */
	 private static final BigInteger MAX_UINT64_BI   = new BigInteger("18446744073709551615");
	 /** min for Uint64 as BigInteger */
	 private static final BigInteger MIN_UINT64_BI   = new BigInteger(String.valueOf(0));
	 /** max for Uint64 as BigDecimal */
	 private static final BigDecimal MAX_UINT64_BD   = new BigDecimal(MAX_UINT64_BI);
	 /** min for Uint64 as BigDecimal */
	 private static final BigDecimal MIN_UINT64_BD   = new BigDecimal(MIN_UINT64_BI);

	/**
	 * UInt64 values above Long.MAX_VALUE come back as the long with the same 64 bits, so
	 * 18446744073709551615 returns -1; any other type is checked only against the Int64 range. A
	 * NumberFormatException from BigInteger or BigDecimal, such as for "1.5" in the plain branch,
	 * is rethrown as FormatException.
	 */
	public static long parseInt(String s, int style, NumberFormatInfo info, Type type)
	{
		String normalizedString = DecimalFormater.manipulateString(s, info, style, null);
		long answer = 0l;
		try{
			// 512: allow hex specifier
			if (NumberStyles.containStyle(style, 512))
			{//parse as hex
				BigInteger b = new BigInteger(normalizedString, 16);
				if((b.compareTo(MAX_INT64_BI) > 0 || b.compareTo(MIN_INT64_BI) < 0) && !type.Equals(Type.UInt64Type))
					throw new OverflowException(Environment.GetResourceString("Overflow_Int64"));
				else if((b.compareTo(MAX_UINT64_BI) > 0 || b.compareTo(MIN_UINT64_BI) < 0) && type.Equals(Type.UInt64Type))
					throw new OverflowException(Environment.GetResourceString("Overflow_UInt64"));
				else {
					// Values above Long.MAX_VALUE are rebuilt from their low 63 bits plus 2^63,
					// and longValue keeps the low 64 bits: 2^63 becomes 0 + 2^63, which reads as
					// Long.MIN_VALUE.
					if(b.compareTo(MAX_INT64_BI) <= 0){
						answer = b.longValue();
					}
					else {
						//discard the highest bit
						answer = b.and(MAX_INT64_BI).add(MAX_INT64_BI).add(BigInteger.ONE).longValue();
					}
				}
			}
			// 128: allow exponent
			else if(NumberStyles.containStyle(style, 128)
					 && normalizedString.indexOf('E') != -1)
			{
				// This branch runs only when the style allows exponents and the normalized text
				// contains an 'E'.
				BigDecimal b = new BigDecimal(normalizedString);
				if((b.compareTo(MAX_INT64_BD) > 0 || b.compareTo(MIN_INT64_BD) < 0) && !type.Equals(Type.UInt64Type))
						throw new OverflowException(Environment.GetResourceString("Overflow_Int64"));
				else if((b.compareTo(MAX_UINT64_BD) > 0 || b.compareTo(MIN_UINT64_BD) < 0) && type.Equals(Type.UInt64Type))
					throw new OverflowException(Environment.GetResourceString("Overflow_UInt64"));
				else{
					// Any nonzero fractional digit left after applying the exponent throws, using
					// the Int64 overflow message. "1.25E1" is 12.5, unscaled 125 with scale 1, and
					// its last digit 5 throws; "1.20E1" has only a trailing zero and gives 12.
					if(b.scale() != 0)
					{
						//check if there is all zeros in decimal part(if it exists)	
						int scale = b.scale();
						String unscaled = b.unscaledValue().toString();
						for(int i=0; i<scale && i<unscaled.length(); i++)
						{
							if(unscaled.charAt(unscaled.length()-1-i) != '0')
								throw new OverflowException(Environment.GetResourceString("Overflow_Int64"));
						}
					}
					if(b.compareTo(MAX_INT64_BD) <= 0){
						answer = b.longValue();
					}
					else{
						//discard the highest bit
						BigInteger bi = b.toBigInteger().and(MAX_INT64_BI).add(MAX_INT64_BI).add(BigInteger.ONE);
						answer = bi.longValue();
					}
				}
			}
			else {//dealing with regular string
				// The sign is carried in the normalized text, so "-5" parses here and, for UInt64,
				// fails the zero lower bound.
				BigInteger b = new BigInteger(normalizedString);
				if((b.compareTo(MAX_INT64_BI) > 0 || b.compareTo(MIN_INT64_BI) < 0) && !type.Equals(Type.UInt64Type))
					throw new OverflowException(Environment.GetResourceString("Overflow_Int64"));
				else if((b.compareTo(MAX_UINT64_BI) > 0 || b.compareTo(MIN_UINT64_BI) < 0) && type.Equals(Type.UInt64Type))
					throw new OverflowException(Environment.GetResourceString("Overflow_UInt64"));
				else{
					if(b.compareTo(MAX_INT64_BI) <= 0){
						answer = b.longValue();
					}
					else {
						//discard the highest bit
						answer = b.and(MAX_INT64_BI).add(MAX_INT64_BI).add(BigInteger.ONE).longValue();
					}
				}
			}
		}catch (NumberFormatException e){
			throw new FormatException();
		}
		return answer;
	}
}
