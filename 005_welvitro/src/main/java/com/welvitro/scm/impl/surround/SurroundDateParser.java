package com.welvitro.scm.impl.surround;

import com.welvitro.cmdline.ScmCommunicationException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the dates sscm prints, such as "1/31/2024 12:34:56 PM" or "1/31/2024 12:34 PM".
 */
final class SurroundDateParser
{
	/**
	 * Order matters: DateFormat.parse ignores text left after a match, so "H:mm" tried before
	 * "h:mm:ss a" would read "1/31/2024 1:05:30 PM" as 01:05, losing the seconds and the PM.
	 */
	private static final String[] FORMATS = {"M/d/yyyy h:mm:ss a", "M/d/yyyy h:mm a", "M/d/yyyy H:mm:ss", "M/d/yyyy H:mm"};

	private SurroundDateParser()
	{
	}

	static Date parse(String text) throws ScmCommunicationException
	{
		for (String format : FORMATS)
		{
			SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
			// Strict, so an hour of 13 fails the 12-hour forms and is read by the 24-hour ones.
			df.setLenient(false);
			try
			{
				return df.parse(text.trim());
			}
			catch (ParseException e)
			{
				// try the next form
			}
		}
		throw new ScmCommunicationException("Unexpected date in sscm output: " + text);
	}
}
