/*
 * Represents a signed duration as one long count of ticks, 10,000,000 per second, so one tick is
 * 100 ns. Constructors and the From* factories turn days, hours, minutes, seconds or milliseconds
 * into ticks with range checks. The get_ accessors split ticks back into components or fractional
 * totals. The nested parser turns a bare day count, or text of the form
 * [-][d.]hh:mm[:ss[.fffffff]], into ticks. Arithmetic and op_ methods return new instances, while
 * the __Ctor__, __ZeroInit__ and __Copy__ hooks overwrite an existing instance's ticks in place.
 */
package system;

import clr.compiler.ITypeable;

import java.io.Serializable;
import java.text.DecimalFormat;

public final class TimeSpan extends ValueType implements IComparable, Serializable
{
    /**
     * Cursor-based parser: the helpers share _currentPos and each one consumes characters from
     * where the previous one stopped, so they must run in the order parse calls them; nothing
     * resets _currentPos after construction.
     */
    static class TimeSpanParser
    {
        /**
         * Input text; parse replaces it with its trimmed form before reading.
         */
        String _str;
        /**
         * Index of the next unread character in _str.
         */
        int _currentPos;

        /**
         * Leaves _str null; only the String constructor prepares a parser that parse can run on.
         */
        public TimeSpanParser(ITypeable type) {
        }

        TimeSpanParser(String str)
        {
            _str = str;
            _currentPos = 0;
        }

        TimeSpan getTimeSpan()
        {
            return new TimeSpan(parse());
        }

        void throwOverflowException()
        {
            throw new OverflowException(
            Environment.GetResourceString("Overflow_TimeSpanTooLong"));
        }

        void throwFormatException()
        {
            throw new FormatException(
            Environment.GetResourceString("Format_InvalidString"));
        }

        /**
         * Reads one or more decimal digits; no digits is a format error. A value past
         * Integer.MAX_VALUE is reported as overflow.
         */
        private int parseInt()
        {
            int v;
            boolean f;
            v = 0;
            f = false;
            while ((_currentPos < _str.length())
            && (Character.isDigit(_str.charAt(_currentPos))))
            {
                // Overflow test before the multiply: for v = 214748364 and digit 8, (2147483647 -
                // 8) / 10 = 214748363 is below v, so 2147483648 is rejected, while digit 7 passes
                // and yields Integer.MAX_VALUE.
                if (v > (Integer.MAX_VALUE - (_str.charAt(_currentPos) - '0')) / 10) throwOverflowException();
                v = v * 10 + _str.charAt(_currentPos) - '0';
                if (v < 0) throwOverflowException();
                _currentPos++;
                f = true;
            }
            if (!f) throwFormatException();
            return v;
        }

        /**
         * Consumes a '.' only if it is the next character and reports whether it did; end of input
         * returns false instead of failing.
         */
        private boolean parseOptionalDot()
        {
            if (_currentPos >= _str.length()) return false;
            if ((_str.charAt(_currentPos) == '.'))
            {
                _currentPos++;
                return true;
            }
            else
            {
                return false;
            }
        }

        /**
         * Requires ':' at the cursor; any other character, or end of input, is a format error.
         */
        private void parseColon()
        {
            if ((_currentPos < _str.length()
            && (_str.charAt(_currentPos) == ':')))
            {
                _currentPos++;
            }
            else
            {
                throwFormatException();
            }
        }

        /**
         * Reads a fraction of a second as ticks: the first digit weighs 1,000,000 ticks (0.1 s)
         * and each later digit a tenth of the one before, so ".5" gives 5,000,000 and ".0000001"
         * gives 1.
         */
        private long parseTicks()
        {
            long mag;
            long res;
            boolean f;

            mag = 1000000;
            res = 0;
            f = false;
            // The loop stops after seven digits, when mag reaches 0; an eighth digit stays unread
            // and makes the end-of-input check in parse throw FormatException.
            while ((mag > 0)
            && (_currentPos < _str.length())
            && (Character.isDigit(_str.charAt(_currentPos))))
            {
                res +=
                (((_str.charAt(_currentPos) - '0'))
                * mag);
                _currentPos++;
                mag /= 10;
                f = true;
            }
            if (!f)
                throwFormatException();
            return res;
        }

        /**
         * Builds the total as positive ticks and applies the sign last; for example "1.02:03:04.5"
         * gives 864,000,000,000 + 72,000,000,000 + 1,800,000,000 + 40,000,000 + 5,000,000 =
         * 937,845,000,000 ticks.
         */
        private long parse()
        {
            long retVal = 0;
            int val;
            boolean negative = false;

            // Only outer whitespace is dropped, so whitespace after a leading '-' remains and "-
            // 1" fails in parseInt.
            _str = _str.trim();
            if (_str.length() == 0) throwFormatException();
            if (_str.charAt(0) == '-')
            {
                negative = true;
                _currentPos++;
            }

            // The first number is either a day count or the hours, depending on what follows it.
            val = parseInt();
            // The whole input was one integer, so "3" means 3 days.
            if (_currentPos == _str.length())
            {
                //Time is a Days
                if (val > 10675199) throwOverflowException(); // Approx (2^63+1 / TicksPerDay), +1 for min long integer
                retVal = val * TicksPerDay;
            }
            else
            {
                // A '.' after the first number marks it as days, and the hours follow; without the
                // dot the first number is already the hour field, so "1:30" is one hour thirty
                // minutes.
                if (parseOptionalDot())
                {
                    //Time is DaysTime
                    if (val > 10675199) throwOverflowException(); // Approx (2^63+1 / TicksPerDay), +1 for min long integer
                    retVal = val * TicksPerDay;
                    val = parseInt();
                }
                else
                {
                    //Time HH:MM[:ss[.ss]]
                }
                // Each field is range-checked on its own; minutes are required, seconds are
                // optional, and a fraction is accepted only after seconds.
                if (val > 23) throwOverflowException();
                retVal += val * TicksPerHour;
                parseColon();
                val = parseInt();
                if (val > 59) throwOverflowException();
                retVal += val * TicksPerMinute;
                if (_currentPos < _str.length()
                && _str.charAt(_currentPos) == ':')
                {
                    _currentPos++;
                    val = parseInt();
                    if (val > 59) throwOverflowException();
                    retVal += val * TicksPerSecond;
                    if (parseOptionalDot())
                        retVal += parseTicks();
                }
            }
            // Any leftover character, such as a fraction after minutes only, makes the whole
            // string invalid.
            if (_currentPos != _str.length())
            {
                throwFormatException();
            }

            // A sum past Long.MAX_VALUE appears as a negative total, or as a positive one after
            // negation, and either case is reported as overflow; at 10675199 days only about 2.8
            // hours of ticks remain, so "10675199.23:00" is caught here.
            if (negative)
            {
                retVal *= -1;
                if (retVal > 0)
                {
                    throwOverflowException();
                }
            }
            else
            {
                if (retVal < 0)
                {
                    throwOverflowException();
                }
            }

            return retVal;
        }
    }

    /**
     * The only instance state; every accessor, comparison and formatter derives its result from
     * it.
     */
    private long _ticks;

    public static final TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);

    public static final TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);

    /**
     * Each TicksPer* value is the next smaller unit times its count, e.g. TicksPerDay = 24 *
     * TicksPerHour.
     */
    public static final long TicksPerDay = 864000000000L;

    public static final long TicksPerHour = 36000000000L;

    public static final long TicksPerMinute = 600000000L;

    public static final long TicksPerSecond = 10000000L;

    public static final long TicksPerMillisecond = 10000L;

    public static final long MillisecondPerDay = 86400000L;

    public static final long MillisecondPerHour = 3600000L;

    public static final long MillisecondPerMinute = 60000L;

    public static final long MillisecondPerSecond = 1000L;

    /**
     * Long.MAX_VALUE / TicksPerMillisecond, truncated, so any millisecond count within these two
     * bounds times 10,000 still fits in a long.
     */
    public static final long MaxValueOfMillisecond = 922337203685477L;

    public static final long MinValueOfMillisecond = -922337203685477L;

    public static final TimeSpan Zero = new TimeSpan(0L);

    public TimeSpan()
    {
        _ticks = 0L;
    }

    public TimeSpan(long ticks)
    {
        _ticks = ticks;
    }

    /**
     * Re-initialises this instance in place to mirror the matching constructor; the other __Ctor__
     * overloads do the same for component arguments.
     */
    public void __Ctor__(long ticks)
    {
        _ticks = ticks;
    }

    public TimeSpan(int hour, int minute, int second)
    {
        this(0, hour, minute, second, 0);
    }

    public void __Ctor__(int hour, int minute, int second)
    {
        __Ctor__(0, hour, minute, second, 0);
    }

    public TimeSpan(int day, int hour, int minute, int second)
    {
        this(day, hour, minute, second, 0);
    }

    public void __Ctor__(int day, int hour, int minute, int second)
    {
        __Ctor__(day, hour, minute, second, 0);
    }

    public TimeSpan(int day, int hour, int minute, int second, int millisecond)
    {
        __Ctor__(day, hour, minute, second, millisecond);
    }

    /**
     * Sums the components in milliseconds using long arithmetic, since each constant is long; (1,
     * 2, 3, 4, 5) gives 86,400,000 + 7,200,000 + 180,000 + 4,000 + 5 = 93,784,005 ms, stored as
     * 937,840,050,000 ticks. Components are not checked one by one; negative or large values pass
     * as long as the total is in range.
     */
    public void __Ctor__(int day, int hour, int minute, int second, int millisecond)
    {
        long ms =
        day * MillisecondPerDay
        + hour * MillisecondPerHour
        + minute * MillisecondPerMinute
        + second * MillisecondPerSecond
        + millisecond;

        // These bounds keep the multiply by TicksPerMillisecond within a long.
        if (ms > MaxValueOfMillisecond || ms < MinValueOfMillisecond)
            throw new ArgumentOutOfRangeException(Environment.GetResourceString("Overflow_TimeSpanTooLong"));

        _ticks = ms * TicksPerMillisecond;
    }

    /**
     * Returns a new instance with the same ticks; __Copy__ instead overwrites this instance from
     * another TimeSpan and throws ClassCastException for any other type.
     */
    public java.lang.Object __Clone__() {
        return new TimeSpan(_ticks);
    }

    public void __ZeroInit__() {
        _ticks = 0L;
    }

    public void __Copy__(java.lang.Object obj) {
        TimeSpan o = (TimeSpan)obj;
        this._ticks = o._ticks;
    }

    /**
     * Components truncate toward zero, so a negative span has negative components: -90 minutes
     * gives get_Hours() = -1 and get_Minutes() = -30.
     */
    public int get_Milliseconds()
    {
        return (int)((_ticks / TicksPerMillisecond) % 1000);
    }

    public int get_Days()
    {
        return (int)(_ticks / TicksPerDay);
    }

    public int get_Hours()
    {
        return (int)((_ticks / TicksPerHour) % 24);
    }

    public int get_Minutes()
    {
        return (int)((_ticks / TicksPerMinute) % 60);
    }

    public int get_Seconds()
    {
        return (int)((_ticks / TicksPerSecond) % 60);
    }

    public long get_Ticks()
    {
        return _ticks;
    }

    /**
     * Totals divide as double and keep the fraction: 90 minutes gives get_TotalHours() = 1.5.
     */
    public double get_TotalDays()
    {
        return (double)_ticks / TicksPerDay;
    }

    public double get_TotalHours()
    {
        return (double)_ticks / TicksPerHour;
    }

    public double get_TotalMinutes()
    {
        return (double)_ticks / TicksPerMinute;
    }

    public double get_TotalSeconds()
    {
        return (double)_ticks / TicksPerSecond;
    }

    public double get_TotalMilliseconds()
    {
        return (double)_ticks / TicksPerMillisecond;
    }

    public TimeSpan Add(TimeSpan ts)
    {
        return new TimeSpan(_ticks + ts.get_Ticks());
    }

    /**
     * null sorts before any TimeSpan and two nulls are equal; otherwise the result is -1, 0 or 1
     * from the tick comparison.
     */
    public static int Compare(TimeSpan ts1, TimeSpan ts2)
    {
        if (ts1 == null && ts2 == null) return 0;
        if (ts1 == null) return -1;
        if (ts2 == null) return 1;

        long t1 = ts1.get_Ticks();
        long t2 = ts2.get_Ticks();

        if (t1 > t2) return 1;
        if (t1 < t2) return -1;
        return 0;
    }

    /**
     * Anything that is not a TimeSpan, null included, throws ArgumentException, whereas Compare
     * accepts null.
     */
    public int CompareTo(java.lang.Object value)
    {
        if (!(value instanceof TimeSpan))
            throw new ArgumentException(
            "Arg_MustBeTimeSpan");

        return Compare(this, (TimeSpan) value);
    }

    /**
     * XOR folds the high 32 bits into the low 32; >> is an arithmetic shift, so for negative spans
     * the upper half is sign-filled before the cast keeps the low 32 bits.
     */
    public int hashCode()
    {
        return (int) (_ticks ^ (_ticks >> 32));
    }

    /**
     * Long.MIN_VALUE has no positive counterpart in a long, so it is rejected before Math.abs.
     */
    public TimeSpan Duration()
    {
        if (_ticks == MinValue._ticks)
            throw new OverflowException(
            Environment.GetResourceString("Overflow_NegateTwosCompNum"));
        return new TimeSpan(java.lang.Math.abs(_ticks));
    }

    /**
     * Both arguments are dereferenced, so neither may be null; equals checks the type first and
     * only then delegates here.
     */
    public static boolean Equals(TimeSpan t1, TimeSpan t2)
    {
        return t1._ticks == t2._ticks;
    }

    public boolean equals(java.lang.Object value)
    {
        if (!(value instanceof TimeSpan))
            return false;
        return Equals(this, (TimeSpan) value);
    }

    /**
     * NaN is rejected first. The range test compares against whole units as a truncated long, such
     * as MaxValue ticks / TicksPerDay, and createInternal then checks the exact millisecond bound.
     */
    public static TimeSpan FromDays(double value)
    {
        if (ClrDouble.IsNaN(value))
            throw new ArgumentException(Environment
            .GetResourceString("Arg_CannotBeNaN"));

        if ((value < MinValue._ticks / TicksPerDay)
        || (value > MaxValue._ticks / TicksPerDay))
            throw new OverflowException(Environment
            .GetResourceString("Overflow_TimeSpanTooLong"));

        return createInternal(value, (int) MillisecondPerDay);
    }

    public static TimeSpan FromHours(double value)
    {
        if (ClrDouble.IsNaN(value))
            throw new ArgumentException(Environment
            .GetResourceString("Arg_CannotBeNaN"));

        if ((value <= MinValue._ticks / TicksPerHour)
        || (value >= MaxValue._ticks / TicksPerHour))
            throw new OverflowException(Environment
            .GetResourceString("Overflow_TimeSpanTooLong"));

        return createInternal(value, (int) MillisecondPerHour);
    }

    public static TimeSpan FromSeconds(double value)
    {
        if (ClrDouble.IsNaN(value))
            throw new ArgumentException(Environment
            .GetResourceString("Arg_CannotBeNaN"));

        if ((value <= MinValue._ticks / TicksPerSecond)
        || (value >= MaxValue._ticks / TicksPerSecond))
            throw new OverflowException(Environment
            .GetResourceString("Overflow_TimeSpanTooLong"));

        return createInternal(value, (int) MillisecondPerSecond);
    }

    public static TimeSpan FromMinutes(double value)
    {
        if (ClrDouble.IsNaN(value))
            throw new ArgumentException(Environment
            .GetResourceString("Arg_CannotBeNaN"));

        if ((value <= MinValue._ticks / TicksPerMinute)
        || (value >= MaxValue._ticks / TicksPerMinute))
            throw new OverflowException(Environment
            .GetResourceString("Overflow_TimeSpanTooLong"));

        return createInternal(value, (int) MillisecondPerMinute);
    }

    public static TimeSpan FromMilliseconds(double value)
    {
        if (ClrDouble.IsNaN(value))
            throw new ArgumentException(Environment
            .GetResourceString("Arg_CannotBeNaN"));

        if ((value <= MinValue._ticks) || (value >= MaxValue._ticks))
            throw new OverflowException(Environment
            .GetResourceString("Overflow_TimeSpanTooLong"));

        return createInternal(value, 1);
    }

    /**
     * Converts to milliseconds, rounds half up with Math.round, then multiplies into ticks, so
     * precision is one millisecond: FromSeconds(1.0004) gives 1000.4 ms, rounded to 1000 ms, which
     * is 10,000,000 ticks.
     */
    private static TimeSpan createInternal(double value, int multiplayer)
    {
        double millis = value * multiplayer;
        long longMillis = java.lang.Math.round(millis);

        // Bounds are Long.MAX_VALUE / TicksPerMillisecond so the tick count fits in a long
        if (longMillis > 922337203685477L
        || longMillis < -922337203685477L)
            throw new OverflowException(Environment
            .GetResourceString("Overflow_TimeSpanTooLong"));

        if (millis < 0 && value > 0)
            throw new OverflowException(Environment
            .GetResourceString("Overflow_TimeSpanTooLong"));
        return new TimeSpan(longMillis * TicksPerMillisecond);
    }

    /**
     * Keeps the ticks exactly as given, with no range check or rounding, unlike the From* methods
     * that take a double.
     */
    public static TimeSpan FromTicks(long value)
    {
        return new TimeSpan(value);
    }

    /**
     * Only null is rejected here; all format and range errors come from TimeSpanParser as
     * FormatException or OverflowException.
     */
    public static TimeSpan Parse(String s)
    {
        if (s == null)
            throw new ArgumentNullException("s");

        TimeSpanParser parser = new TimeSpanParser(s);
        return parser.getTimeSpan();
    }

    public TimeSpan Subtract(TimeSpan ts)
    {
        return new TimeSpan(_ticks - ts._ticks);
    }

    /**
     * Same rule as Duration: -Long.MIN_VALUE cannot be represented.
     */
    public TimeSpan Negate()
    {
        if (_ticks == MinValue._ticks)
            throw new OverflowException(Environment
            .GetResourceString("Overflow_NegateTwosCompNum"));
        return new TimeSpan(-_ticks);
    }

    /**
     * Produces [-][d.]hh:mm:ss[.fffffff]. The sign is written once, and days and the remaining
     * ticks are then made positive so no field prints its own sign. 937,845,000,000 ticks prints
     * as "1.02:03:04.5000000"; the day part is left out when days are zero and the fraction when
     * the sub-second ticks are zero.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        TimeSpan temp = new TimeSpan(_ticks);
        int days = temp.get_Days();
        // temp keeps only the ticks below one day, so its hour, minute and second getters read the
        // time of day.
        temp._ticks = temp._ticks % TicksPerDay;
        if (_ticks < 0)
        {
            sb.append("-");
            days = -days;
            temp._ticks = -temp._ticks;
        }
        if (days != 0)
        {
            sb.append(days).append(".");
        }
        // Hours, minutes and seconds are padded to two digits; the fraction is later padded to
        // seven, with grouping turned off so no separator appears inside it.
        DecimalFormat df = new DecimalFormat();
        int val;
        df.setMinimumIntegerDigits(2);
        sb.append(df.format(temp.get_Hours())).append(":");
        sb.append(df.format(temp.get_Minutes())).append(":");
        sb.append(df.format(temp.get_Seconds()));
        val = (int) (temp._ticks % TicksPerSecond);
        if (val != 0)
        {
            df.setMinimumIntegerDigits(7);
            df.setGroupingSize(0);
            sb.append(".").append(df.format(val));
        }
        return sb.toString();
    }

    public static TimeSpan op_Addition(TimeSpan timespan, TimeSpan timespan1)
    {
        return timespan.Add(timespan1);
    }

    /**
     * Compares ticks directly, so both operands must be non-null, unlike Compare; the other
     * comparison operators follow the same rule.
     */
    public static boolean op_Equality(TimeSpan timespan, TimeSpan timespan1)
    {
        return timespan._ticks == timespan1._ticks;
    }

    public static boolean op_GreaterThan(TimeSpan timespan, TimeSpan timespan1)
    {
        return timespan._ticks > timespan1._ticks;
    }

    public static boolean op_GreaterThanOrEqual(TimeSpan timespan,
    TimeSpan timespan1)
    {
        return timespan._ticks >= timespan1._ticks;
    }

    public static boolean op_Inequality(TimeSpan timespan, TimeSpan timespan1)
    {
        return timespan._ticks != timespan1._ticks;
    }

    public static boolean op_LessThan(TimeSpan timespan, TimeSpan timespan1)
    {
        return timespan._ticks < timespan1._ticks;
    }

    public static boolean op_LessThanOrEqual(TimeSpan timespan, TimeSpan timespan1)
    {
        return timespan._ticks <= timespan1._ticks;
    }

    public static TimeSpan op_Subtraction(TimeSpan timespan, TimeSpan timespan1)
    {
        return timespan.Subtract(timespan1);
    }

    public static TimeSpan op_UnaryNegation(TimeSpan timespan)
    {
        if(timespan == MinValue)
            throw new OverflowException(Environment.GetResourceString("Overflow_NegateTwosCompNum"));
        return new TimeSpan(-timespan._ticks);
    }

    /**
     * Returns the same instance, not a new one.
     */
    public static TimeSpan op_UnaryPlus(TimeSpan t)
    {
        return t;
    }
}
