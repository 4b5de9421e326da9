package system;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;

import system.Globalization.DaylightTime;

/**
 * The time zone of this machine (Java's default time zone).
 */
class CurrentTimeZone extends TimeZone {
    /**
     * Ticks are 100 ns each, so one millisecond is 10,000 ticks.
     */
    private static final long TICKS_AT_EPOCH = 621355968000000000L;
    private static final long TICKS_PER_MILLI = 10000L;

    /**
     * The zone is read once, so a later change of Java's default time zone is not seen by this
     * instance.
     */
    private final java.util.TimeZone _zone = java.util.TimeZone.getDefault();

    CurrentTimeZone() {
    }

    private ZoneRules rules() {
        return _zone.toZoneId().getRules();
    }

    public String get_StandardName() {
        return _zone.getDisplayName(false, java.util.TimeZone.LONG);
    }

    public String get_DaylightName() {
        return _zone.getDisplayName(true, java.util.TimeZone.LONG);
    }

    private static LocalDateTime toLocal(DateTime time) {
        // Sub-millisecond ticks are dropped: TICKS_AT_EPOCH + 15000 gives 1 ms. UTC is used only
        // to carry the same wall-clock fields.
        long millis = (time.get_Ticks() - TICKS_AT_EPOCH) / TICKS_PER_MILLI;
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC);
    }

    private static DateTime fromLocal(LocalDateTime local) {
        return new DateTime(local.toInstant(ZoneOffset.UTC).toEpochMilli() * TICKS_PER_MILLI + TICKS_AT_EPOCH);
    }

    /** The offset from UTC of the local time time. */
    public TimeSpan GetUtcOffset(DateTime time) {
        ZoneOffset offset = rules().getOffset(toLocal(time));
        // An offset of 3600 s gives 36,000,000,000 ticks.
        return new TimeSpan(offset.getTotalSeconds() * 1000L * TICKS_PER_MILLI);
    }

    /**
     * The local start and end of daylight saving time in year, and the time added (in the
     * southern hemisphere the end comes first); start and end are equal, with no time added, in a
     * year without daylight saving time.
     */
    public DaylightTime GetDaylightChanges(int year) {
        if (year < 1 || year > 9999) {
            throw new ArgumentOutOfRangeException("year");
        }
        ZoneRules rules = rules();
        // The search starts a day before 1 January, so transitions early in the local year are not
        // missed; no offset reaches 24 hours.
        Instant from = LocalDateTime.of(year, 1, 1, 0, 0).toInstant(ZoneOffset.UTC).minusSeconds(86400);
        ZoneOffsetTransition start = null;
        ZoneOffsetTransition end = null;
        ZoneOffsetTransition t = rules.nextTransition(from);
        // The loop stops at the first transition whose local time before the change falls after
        // year, or when the zone has no more transitions.
        while (t != null && t.getDateTimeBefore().getYear() <= year) {
            if (t.getDateTimeBefore().getYear() == year) {
                // The first gap, where the clock jumps forward, is taken as the start and the
                // first overlap as the end, whatever their order in the year.
                if (t.isGap() && start == null) {
                    start = t;
                } else if (t.isOverlap() && end == null) {
                    end = t;
                }
            }
            // nextTransition returns only later transitions, so every pass moves forward.
            t = rules.nextTransition(t.getInstant());
        }
        // A year missing either change reports 1 January for both times, with no time added.
        if (start == null || end == null) {
            DateTime none = new DateTime(year, 1, 1);
            return new DaylightTime(none, none, new TimeSpan(0L));
        }
        // For a change from +01:00 to +02:00 this is 3600 s.
        long savedSeconds = start.getOffsetAfter().getTotalSeconds() - start.getOffsetBefore().getTotalSeconds();
        // Both times are the local wall clock just before each change.
        return new DaylightTime(fromLocal(start.getDateTimeBefore()), fromLocal(end.getDateTimeBefore()),
                new TimeSpan(savedSeconds * 1000L * TICKS_PER_MILLI));
    }
}
