package system.Globalization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clr.System.StringStaticWrapper;

import org.junit.jupiter.api.Test;

import system.ClrDouble;
import system.DateTime;
import system.DayOfWeek;

class CultureInfoTest {
    @Test
    void aSpecificCultureFormatsNumbersAndCurrencyItsOwnWay() {
        CultureInfo de = new CultureInfo("de-DE");
        assertEquals(1031, de.get_LCID());
        assertEquals("1.234,50 -3,50 \u20AC",
            StringStaticWrapper.Format(de, "{0:N2} {1:C}", new Object[] { new ClrDouble(1234.5), new ClrDouble(-3.5) }));
    }

    @Test
    void culturesAndRegionsAreFoundByLcidAndName() {
        assertEquals("fr-FR", new CultureInfo(1036).get_Name());
        assertTrue(new CultureInfo("fr").get_IsNeutralCulture());
        assertEquals("DE", new RegionInfo("de").get_Name());
    }

    @Test
    void onlyTwoDigitYearsArePlacedInTheCalendarWindow() {
        GregorianCalendar calendar = new GregorianCalendar();
        assertEquals(2029, calendar.ToFourDigitYear(29));
        assertEquals(1930, calendar.ToFourDigitYear(30));
        assertEquals(2023, calendar.ToFourDigitYear(2023));
        assertEquals(100, calendar.ToFourDigitYear(100));
    }

    @Test
    void theFirstDayRuleStartsWeekTwoOnTheFirstChosenWeekdayAfterJanuaryFirst() {
        // 1 January 2024 is a Monday, so with Saturday weeks Friday 5 January is still in week 1.
        assertEquals(1, new GregorianCalendar().GetWeekOfYear(new DateTime(2024, 1, 5), CalendarWeekRule.FirstDay, DayOfWeek.Saturday));
    }

    @Test
    void theFirstFullWeekRuleStartsWeekOneOnTheFirstChosenWeekday() {
        GregorianCalendar calendar = new GregorianCalendar();
        assertEquals(1, calendar.GetWeekOfYear(new DateTime(2024, 1, 3), CalendarWeekRule.FirstFullWeek, DayOfWeek.Wednesday));
        // Tuesday 2 January 2024 comes before the first full Sunday week, so it is in the last week of 2023.
        assertEquals(53, calendar.GetWeekOfYear(new DateTime(2024, 1, 2), CalendarWeekRule.FirstFullWeek, DayOfWeek.Sunday));
    }

    @Test
    void theFirstFourDayWeekRuleMakesWeekOneTheFirstWeekWithFourDaysInTheYear() {
        GregorianCalendar calendar = new GregorianCalendar();
        assertEquals(1, calendar.GetWeekOfYear(new DateTime(2025, 1, 1), CalendarWeekRule.FirstFourDayWeek, DayOfWeek.Monday));
        assertEquals(1, calendar.GetWeekOfYear(new DateTime(2021, 1, 4), CalendarWeekRule.FirstFourDayWeek, DayOfWeek.Monday));
        assertEquals(53, calendar.GetWeekOfYear(new DateTime(2021, 1, 1), CalendarWeekRule.FirstFourDayWeek, DayOfWeek.Monday));
    }
}
