package BrataZa;

import java.io.Serializable;
import java.util.TimeZone;

import system.DateTime;

/**
 * A point in time as Vault exchanges it: a count of 100 ns ticks since 1 January 0001 together
 * with a kind telling whether the ticks are local time, universal time or unspecified. Unspecified
 * ticks (read from streams and from the server) are taken as universal time when converted.
 */
public class VaultDateTime extends system.Object implements Serializable {
    public static final long serialVersionUID = 13303790L;

    public static final int UnspecifiedKind = 0;
    public static final int UtcKind = 1;
    public static final int LocalKind = 2;

    /** Ticks between 0001-01-01 and 1970-01-01. */
    private static final long EPOCH_TICKS = 621355968000000000L;
    /**
     * 10,000 ticks of 100 ns make one millisecond.
     */
    private static final long TICKS_PER_MILLISECOND = 10000L;

    private final long _ticks;
    private final int _kind;

    public VaultDateTime(long ticks) {
        this(ticks, UnspecifiedKind);
    }

    public VaultDateTime(long ticks, int kind) {
        _ticks = ticks;
        _kind = kind;
    }

    public VaultDateTime(int year, int month, int day) {
        this(new DateTime(year, month, day).get_Ticks(), UnspecifiedKind);
    }

    public VaultDateTime(DateTime dateTime, int kind) {
        this(dateTime.get_Ticks(), kind);
    }

    public static VaultDateTime get_Now() {
        long millis = System.currentTimeMillis();
        // Adds the zone offset so the ticks read as local wall-clock time; at UTC+2 that is
        // 7,200,000 ms, or 72,000,000,000 ticks.
        return new VaultDateTime(EPOCH_TICKS + (millis + TimeZone.getDefault().getOffset(millis)) * TICKS_PER_MILLISECOND, LocalKind);
    }

    public static VaultDateTime get_MinValue() {
        return new VaultDateTime(0L, UnspecifiedKind);
    }

    public long get_Ticks() {
        return _ticks;
    }

    public int get_Year() {
        return ToDateTime().get_Year();
    }

    /** Milliseconds since 1970 (universal time) of this value. */
    public long ToJavaMillis() {
        long millis = (_ticks - EPOCH_TICKS) / TICKS_PER_MILLISECOND;
        if (_kind == LocalKind) {
            // Subtracting the offset turns local wall-clock millis into universal millis.
            millis -= TimeZone.getDefault().getOffset(millis);
        }
        return millis;
    }

    public VaultDateTime ToLocalTime() {
        // Zero ticks is returned unchanged, so the minimum value is never shifted by a zone
        // offset.
        if (_kind == LocalKind || _ticks == 0L) {
            return this;
        }
        long millis = ToJavaMillis();
        return new VaultDateTime(_ticks + TimeZone.getDefault().getOffset(millis) * TICKS_PER_MILLISECOND, LocalKind);
    }

    public VaultDateTime ToUniversalTime() {
        if (_kind != LocalKind || _ticks == 0L) {
            // Unspecified ticks are taken as universal: only the kind changes.
            return _kind == UtcKind ? this : new VaultDateTime(_ticks, UtcKind);
        }
        return new VaultDateTime(EPOCH_TICKS + ToJavaMillis() * TICKS_PER_MILLISECOND, UtcKind);
    }

    public DateTime ToUniversalDateTime() {
        return new DateTime(ToUniversalTime().get_Ticks());
    }

    /**
     * Uses the raw ticks whatever the kind, with no zone conversion.
     */
    public DateTime ToDateTime() {
        return new DateTime(_ticks);
    }

    /** Compares the instants; values of different kinds are compared in universal time. */
    public static int Compare(VaultDateTime t1, VaultDateTime t2) {
        // Values of equal kinds compare their raw ticks. Otherwise both are converted, and for an
        // unspecified value that only relabels it as universal.
        long a = t1._kind == t2._kind ? t1._ticks : t1.ToUniversalTime()._ticks;
        long b = t1._kind == t2._kind ? t2._ticks : t2.ToUniversalTime()._ticks;
        return Long.compare(a, b);
    }

    public static boolean op_GreaterThan(VaultDateTime t1, VaultDateTime t2) {
        return Compare(t1, t2) > 0;
    }

    public int CompareTo(Object value) {
        // Null sorts first. A non-VaultDateTime argument throws ClassCastException.
        return value == null ? 1 : Compare(this, (VaultDateTime) value);
    }

    public boolean equals(Object o) {
        return o instanceof VaultDateTime && Compare(this, (VaultDateTime) o) == 0;
    }

    public int hashCode() {
        // Hashes the universal ticks, so values that are equal across kinds hash alike.
        return Long.hashCode(ToUniversalTime()._ticks);
    }

    public String ToString(String format) {
        return ToDateTime().ToString(format);
    }

    public String toString() {
        return ToDateTime().toString();
    }
}
