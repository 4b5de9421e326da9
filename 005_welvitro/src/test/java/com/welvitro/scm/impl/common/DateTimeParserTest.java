package com.welvitro.scm.impl.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Dates and times as SCM tools print them, read in the US locale.
 */
class DateTimeParserTest
{
	private Locale saved;

	/**
	 * The default locale is JVM-wide, so it is saved and restored. The US locale makes "3/12/21"
	 * read month first.
	 */
	@BeforeEach
	void useUsLocale()
	{
		saved = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@AfterEach
	void restoreLocale()
	{
		Locale.setDefault(saved);
	}

	@Test
	void readsLocaleAndIsoDatesWithTimeOfDay()
	{
		SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		DateTimeParser parser = new DateTimeParser();
		// The two-digit year 21 reads as 2021, and 4:05 PM becomes 16:05.
		assertEquals("2021-03-12 16:05:00", out.format(parser.parse("3/12/21 4:05 PM")));
		assertEquals("2021-03-12 10:05:07", out.format(parser.parse("2021-03-12 10:05:07")));
		assertEquals("2008-11-11 09:30:00", out.format(parser.parse("11 November, 2008 09:30")));
	}

	@Test
	void textWithoutTimeOfDayGivesNull()
	{
		DateTimeParser parser = new DateTimeParser();
		// A date with no time of day gives null, as does null input.
		assertNull(parser.parse("2021-03-12"));
		assertNull(parser.parse(null));
	}
}
