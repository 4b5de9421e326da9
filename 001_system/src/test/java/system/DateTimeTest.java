package system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import system.Globalization.DateTimeFormatInfo;

class DateTimeTest {
    private static final DateTimeFormatInfo INVARIANT = DateTimeFormatInfo.get_InvariantInfo();

    @Test
    void ticksCountHundredNanosecondsFromYearOne() {
        assertEquals(0L, DateTime.MinValue.get_Ticks());
        // Ticks are 100-nanosecond units counted from 0001-01-01 at midnight.
        assertEquals(638451936000000000L, new DateTime(2024, 3, 5).get_Ticks());
        // One hour is 3600 s times 10^7 ticks per second, or 36000000000 ticks.
        assertEquals(new DateTime(2024, 3, 5).get_Ticks() + 36000000000L, new DateTime(2024, 3, 5, 1, 0, 0).get_Ticks());
    }

    @Test
    void formatsCustomAndStandardPatterns() {
        DateTime dt = new DateTime(2024, 3, 5, 14, 7, 9);
        assertEquals("2024-03-05 14:07:09", dt.ToString("yyyy-MM-dd HH:mm:ss", INVARIANT));
        assertEquals("2024-03-05T14:07:09", dt.ToString("s", INVARIANT));
        // "G" in the invariant culture is month/day/year followed by 24-hour time.
        assertEquals("03/05/2024 14:07:09", dt.ToString("G", INVARIANT));
        assertEquals("Tuesday, 05 March 2024", dt.ToString("D", INVARIANT));
    }

    @Test
    void parsesWhatItFormats() {
        DateTime dt = new DateTime(2024, 3, 5, 14, 7, 9);
        assertEquals(dt.get_Ticks(), DateTime.ParseExact("2024-03-05 14:07:09", "yyyy-MM-dd HH:mm:ss", INVARIANT).get_Ticks());
        // Without a pattern, Parse tries the culture's standard patterns.
        assertEquals(dt.get_Ticks(), DateTime.Parse("03/05/2024 14:07:09", INVARIANT).get_Ticks());
    }

    @Test
    void rejectsTextThatMatchesNoPattern() {
        assertThrows(FormatException.class, () -> DateTime.Parse("not a date", INVARIANT));
        assertThrows(FormatException.class, () -> DateTime.ParseExact("2024/03/05", "yyyy-MM-dd", INVARIANT));
    }

    @Test
    void rejectsTextThatAPatternMatchesOnlyInPart() {
        // "yyyy MMMM" reads "2024 November" and leaves " 25" unread.
        assertThrows(FormatException.class, () -> DateTime.Parse("2024 November 25", INVARIANT));
    }
}
