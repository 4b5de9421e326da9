package com.welvitro.scm.impl.clearcase;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * Reading the dates cleartool prints.
 */
class ClearCaseUtilsTest
{
	@Test
	void readsTheNumericDateOfPercentNd()
	{
		// The format is yyyyMMdd.HHmmss in local time, and a trailing newline is accepted.
		assertEquals(new GregorianCalendar(2024, Calendar.JANUARY, 31, 12, 34, 56).getTime(), ClearCaseUtils.parseDate("20240131.123456\n"));
	}
}
