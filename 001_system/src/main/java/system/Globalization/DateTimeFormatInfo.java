package system.Globalization;

import clr.System.ObjectStaticWrapper;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.text.DateTimePatternGenerator;
import com.ibm.icu.util.ULocale;

import java.util.Locale;

import system.ArgumentException;
import system.ICloneable;
import system.IFormatProvider;
import system.Type;

/**
 * How dates and times are written in a culture: the .NET patterns of the standard formats, the
 * separators and the names, taken from ICU's data for the culture's locale (the invariant culture
 * has .NET's fixed English patterns). Patterns are turned into ICU SimpleDateFormat patterns by
 * replaceLetters; in those, the separators are quoted literals.
 */
public final class DateTimeFormatInfo implements ICloneable, IFormatProvider {
    /**
     * One letter per standard format, leaving out the aliases M, R and Y; F and U are both listed,
     * so the full date-time pattern appears twice in GetAllDateTimePatterns().
     */
    private static final String STANDARD_FORMATS = "dDfFgGmrstTuUy";
    private static DateTimeFormatInfo _invariantInfo;

    private final Locale _locale;
    private final boolean _javaStyle;
    /**
     * Set only by get_InvariantInfo and ReadOnly; Clone always clears it.
     */
    private boolean _readOnly;
    private String _dateSeparator;
    private String _timeSeparator;
    private String _shortDatePattern;
    private String _longDatePattern;
    private String _shortTimePattern;
    private String _longTimePattern;
    private String _fullDateTimePattern;
    private String _monthDayPattern;
    private String _yearMonthPattern;
    /**
     * Created lazily and never copied by Clone, so each instance has its own calendar.
     */
    private Calendar _calendar;

    /**
     * The separators are quoted, so ':' and '-' stay literal in every culture; unquoted, netToIcu
     * would replace ':' with the culture's time separator.
     */
    private static final String RFC1123_PATTERN = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
    private static final String SORTABLE_PATTERN = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
    private static final String UNIVERSAL_SORTABLE_PATTERN = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";

    /** The invariant culture's format: English names, "MM/dd/yyyy" and 24-hour times. */
    private DateTimeFormatInfo() {
        // Locale.US gives English names through getDateFormatSymbols.
        _locale = Locale.US;
        _javaStyle = false;
        _dateSeparator = "/";
        _timeSeparator = ":";
        _shortDatePattern = "MM/dd/yyyy";
        _longDatePattern = "dddd, dd MMMM yyyy";
        _shortTimePattern = "HH:mm";
        _longTimePattern = "HH:mm:ss";
        _fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss";
        _monthDayPattern = "MMMM dd";
        _yearMonthPattern = "yyyy MMMM";
    }

    /**
     * The format of the culture named name for locale; with javaStyle, format strings given to
     * it are already ICU patterns.
     */
    public DateTimeFormatInfo(Locale locale, String name, boolean javaStyle) {
        _locale = locale;
        _javaStyle = javaStyle;
        ULocale ul = ULocale.forLocale(locale);
        String shortDate = icuPattern(DateFormat.getDateInstance(DateFormat.SHORT, ul));
        String shortTime = icuPattern(DateFormat.getTimeInstance(DateFormat.SHORT, ul));
        // Order matters: fromIcu maps characters equal to the separators to '/' and ':', so both
        // separators must be set before any fromIcu call.
        _dateSeparator = separator(shortDate, "dMy", "/");
        _timeSeparator = separator(shortTime, "hHms", ":");
        _shortDatePattern = fromIcu(shortDate);
        // FULL style gives the long date, MEDIUM style the long time.
        _longDatePattern = fromIcu(icuPattern(DateFormat.getDateInstance(DateFormat.FULL, ul)));
        _shortTimePattern = fromIcu(shortTime);
        _longTimePattern = fromIcu(icuPattern(DateFormat.getTimeInstance(DateFormat.MEDIUM, ul)));
        // Built by joining the long date and long time with a space, not taken from the locale's
        // own date-time pattern.
        _fullDateTimePattern = _longDatePattern + " " + _longTimePattern;
        DateTimePatternGenerator generator = DateTimePatternGenerator.getInstance(ul);
        // These are skeletons: the generator chooses the field order and literals for the locale.
        _monthDayPattern = fromIcu(generator.getBestPattern("MMMMd"));
        _yearMonthPattern = fromIcu(generator.getBestPattern("yMMMM"));
    }

    private static String icuPattern(DateFormat format) {
        // ICU's getDateInstance and getTimeInstance are taken to return a SimpleDateFormat; any
        // other DateFormat throws ClassCastException here.
        return ((com.ibm.icu.text.SimpleDateFormat) format).toPattern();
    }

    /** The first literal text after a field letter of fields in pattern, else fallback. */
    private static String separator(String pattern, String fields, String fallback) {
        boolean afterField = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (fields.indexOf(c) >= 0) {
                afterField = true;
            } else if (afterField && !Character.isLetter(c) && c != '\'' && c != ' ') {
                return String.valueOf(c);
            } else if (Character.isLetter(c)) {
                afterField = false;
            }
        }
        return fallback;
    }

    /** An ICU pattern of the locale written as a .NET pattern. */
    private String fromIcu(String icu) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < icu.length()) {
            char c = icu.charAt(i);
            // Quoted ICU text is copied with its quotes, which .NET also reads as literal; an
            // unterminated quote runs to the end of the pattern.
            if (c == '\'') {
                int end = icu.indexOf('\'', i + 1);
                if (end < 0) {
                    end = icu.length() - 1;
                }
                sb.append(icu, i, end + 1);
                i = end + 1;
                continue;
            }
            // A run of one repeated character is converted as a unit.
            int run = 1;
            while (i + run < icu.length() && icu.charAt(i + run) == c) {
                run++;
            }
            switch (c) {
                // Four or more letters give the full day name, fewer the abbreviated one.
                case 'E': case 'c': case 'e': sb.append(run >= 4 ? "dddd" : "ddd"); break;
                // Every day-period field becomes the AM/PM designator.
                case 'a': case 'b': case 'B': sb.append("tt"); break;
                // A stand-alone month becomes a format month of the same width.
                case 'L': sb.append(repeat('M', run)); break;
                // Only a two-letter year stays two-digit; "y" and "yyy" become "yyyy".
                case 'y': case 'u': case 'Y': sb.append(run == 2 ? "yy" : "yyyy"); break;
                case 'S': sb.append(repeat('f', run)); break;
                case 'G': sb.append("gg"); break;
                // k (1-24) maps to H and K (0-11) to h, the nearest .NET hour fields.
                case 'k': sb.append(repeat('H', run)); break;
                case 'K': sb.append(repeat('h', run)); break;
                // Every zone or offset form becomes zzz.
                case 'z': case 'Z': case 'X': case 'x': case 'O': case 'v': case 'V': sb.append("zzz"); break;
                case 'd': case 'M': case 'h': case 'H': case 'm': case 's':
                    sb.append(repeat(c, run)); break;
                default:
                    // A letter with no .NET field is quoted, so "QQ" becomes "'QQ'".
                    if (Character.isLetter(c)) {
                        sb.append('\'').append(repeat(c, run)).append('\'');
                    } else if (String.valueOf(c).equals(_dateSeparator)) {
                        sb.append(repeat('/', run));
                    } else if (String.valueOf(c).equals(_timeSeparator)) {
                        sb.append(repeat(':', run));
                    } else if (c == '/' || c == ':' || c == '\\' || c == '"' || c == '%') {
                        sb.append('\\').append(c);
                    } else {
                        sb.append(repeat(c, run));
                    }
            }
            i += run;
        }
        return sb.toString();
    }

    private static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    private static void appendLiteral(StringBuilder sb, String text) {
        if (text.length() == 0) {
            return;
        }
        // Empty text appends nothing, since '' in ICU is a quote character; quotes are doubled, so
        // o'c gives 'o''c'.
        sb.append('\'').append(text.replace("'", "''")).append('\'');
    }

    // ------------------------------------------------------------------ access

    public static synchronized DateTimeFormatInfo get_InvariantInfo() {
        // Synchronized, so there is only one invariant instance, and it is read-only.
        if (_invariantInfo == null) {
            DateTimeFormatInfo info = new DateTimeFormatInfo();
            info._readOnly = true;
            _invariantInfo = info;
        }
        return _invariantInfo;
    }

    public static DateTimeFormatInfo get_CurrentInfo() {
        return CultureInfo.get_CurrentCulture().get_DateTimeFormat();
    }

    /**
     * The format provider gives: itself when it is one, its culture's format for a CultureInfo,
     * what its GetFormat returns otherwise, the current culture's for null.
     */
    public static DateTimeFormatInfo GetInstance(IFormatProvider provider) {
        // A DateTimeFormatInfo is returned as is; null and any provider without a format fall
        // through to the current culture.
        if (provider instanceof DateTimeFormatInfo) {
            return (DateTimeFormatInfo) provider;
        }
        if (provider instanceof CultureInfo) {
            return ((CultureInfo) provider).get_DateTimeFormat();
        }
        if (provider != null) {
            // A GetFormat result of another type, or null, also falls back to the current culture.
            Object format = provider.GetFormat(ObjectStaticWrapper.GetType(DateTimeFormatInfo.class));
            if (format instanceof DateTimeFormatInfo) {
                return (DateTimeFormatInfo) format;
            }
        }
        return get_CurrentInfo();
    }

    /** A read-only copy of dtfi (dtfi itself when it is read-only already). */
    public static DateTimeFormatInfo ReadOnly(DateTimeFormatInfo dtfi) {
        if (dtfi == null) {
            throw new system.ArgumentNullException("dtfi");
        }
        // A read-only instance is returned itself, so ReadOnly(get_InvariantInfo()) is the shared
        // invariant instance.
        if (dtfi._readOnly) {
            return dtfi;
        }
        DateTimeFormatInfo copy = (DateTimeFormatInfo) dtfi.Clone();
        copy._readOnly = true;
        return copy;
    }

    public Object GetFormat(Type formatType) {
        // The Type objects are compared by reference, so only the exact DateTimeFormatInfo type
        // answers.
        return formatType == ObjectStaticWrapper.GetType(DateTimeFormatInfo.class) ? this : null;
    }

    public Object Clone() {
        DateTimeFormatInfo copy = new DateTimeFormatInfo(this);
        // A clone is always writable, even of a read-only instance.
        copy._readOnly = false;
        return copy;
    }

    /**
     * Strings are immutable, so sharing them means the copy and the original never affect each
     * other.
     */
    private DateTimeFormatInfo(DateTimeFormatInfo other) {
        _locale = other._locale;
        _javaStyle = other._javaStyle;
        _dateSeparator = other._dateSeparator;
        _timeSeparator = other._timeSeparator;
        _shortDatePattern = other._shortDatePattern;
        _longDatePattern = other._longDatePattern;
        _shortTimePattern = other._shortTimePattern;
        _longTimePattern = other._longTimePattern;
        _fullDateTimePattern = other._fullDateTimePattern;
        _monthDayPattern = other._monthDayPattern;
        _yearMonthPattern = other._yearMonthPattern;
    }

    /**
     * Synchronized, so concurrent first calls still create one calendar.
     */
    public synchronized Calendar get_Calendar() {
        if (_calendar == null) {
            _calendar = new GregorianCalendar();
        }
        return _calendar;
    }

    public String get_DateSeparator() {
        return _dateSeparator;
    }

    public String get_TimeSeparator() {
        return _timeSeparator;
    }

    /** The names of months, days and eras and the AM/PM designators of the culture. */
    public DateFormatSymbols getDateFormatSymbols() {
        // A new symbols object on every call.
        return new DateFormatSymbols(_locale);
    }

    // ------------------------------------------------------------------ standard patterns

    /** The .NET patterns of standard format c. */
    public String[] GetAllDateTimePatterns(char format) {
        switch (format) {
            case 'd': return new String[] { _shortDatePattern };
            case 'D': return new String[] { _longDatePattern };
            // f is the long date with the short time, F the long date with the long time; U shares
            // F's pattern.
            case 'f': return new String[] { _longDatePattern + " " + _shortTimePattern };
            case 'F': case 'U': return new String[] { _fullDateTimePattern };
            case 'g': return new String[] { _shortDatePattern + " " + _shortTimePattern };
            case 'G': return new String[] { _shortDatePattern + " " + _longTimePattern };
            case 'm': case 'M': return new String[] { _monthDayPattern };
            case 'r': case 'R': return new String[] { RFC1123_PATTERN };
            case 's': return new String[] { SORTABLE_PATTERN };
            case 't': return new String[] { _shortTimePattern };
            case 'T': return new String[] { _longTimePattern };
            case 'u': return new String[] { UNIVERSAL_SORTABLE_PATTERN };
            case 'y': case 'Y': return new String[] { _yearMonthPattern };
            default:
                // Any other character, alias letters included, throws.
                throw new ArgumentException("The specified format '" + format + "' is invalid.", "format");
        }
    }

    /** The .NET patterns of all the standard formats. */
    public String[] GetAllDateTimePatterns() {
        java.util.ArrayList all = new java.util.ArrayList();
        for (int i = 0; i < STANDARD_FORMATS.length(); i++) {
            String[] patterns = GetAllDateTimePatterns(STANDARD_FORMATS.charAt(i));
            for (int j = 0; j < patterns.length; j++) {
                all.add(patterns[j]);
            }
        }
        return (String[]) all.toArray(new String[all.size()]);
    }

    /** The ICU patterns of all the standard formats. */
    public String[] getAllJavaDateTimePatterns() {
        String[] patterns = GetAllDateTimePatterns();
        String[] result = new String[patterns.length];
        for (int i = 0; i < patterns.length; i++) {
            // Stored patterns are .NET patterns, so they are always converted, even for a
            // javaStyle instance.
            result[i] = netToIcu(patterns[i], false, null);
        }
        return result;
    }

    public String get_javaShortDatePattern() { return netToIcu(_shortDatePattern, false, null); }
    public String get_javaLongDatePattern() { return netToIcu(_longDatePattern, false, null); }
    public String get_javaShortTimePattern() { return netToIcu(_shortTimePattern, false, null); }
    public String get_javaLongTimePattern() { return netToIcu(_longTimePattern, false, null); }
    public String get_javaFullDateTimePattern() { return netToIcu(_fullDateTimePattern, false, null); }
    public String get_javaMonthDayPattern() { return netToIcu(_monthDayPattern, false, null); }
    public String get_javaYearMonthPattern() { return netToIcu(_yearMonthPattern, false, null); }
    public String get_javaRFC1123Pattern() { return netToIcu(RFC1123_PATTERN, false, null); }
    public String get_javaSortableDateTimePattern() { return netToIcu(SORTABLE_PATTERN, false, null); }
    public String get_javaUniversalSortableDateTimePattern() { return netToIcu(UNIVERSAL_SORTABLE_PATTERN, false, null); }

    // ------------------------------------------------------------------ .NET to ICU

    public String replaceLetters(String format) {
        return replaceLetters(format, false, null);
    }

    /**
     * The ICU pattern of the .NET custom format string format. When parsing, adjustToLocal[0]
     * is set if the format reads a UTC offset (z, K), so the result is moved to local time.
     */
    public String replaceLetters(String format, boolean isParse, boolean[] adjustToLocal) {
        // Formats are passed through untouched, so adjustToLocal is never set in this style.
        if (_javaStyle) {
            return format;
        }
        return netToIcu(format, isParse, adjustToLocal);
    }

    /** The ICU pattern of the .NET custom format string format, whatever the style. */
    private String netToIcu(String format, boolean isParse, boolean[] adjustToLocal) {
        StringBuilder sb = new StringBuilder();
        boolean hasOffset = false;
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            // Text inside ' or " is literal and has no escapes; an unterminated quote throws
            // FormatException.
            if (c == '\'' || c == '"') {
                int end = format.indexOf(c, i + 1);
                if (end < 0) {
                    throw new system.FormatException("Cannot find a matching quote character for the character '" + c + "'.");
                }
                appendLiteral(sb, format.substring(i + 1, end));
                i = end + 1;
                continue;
            }
            // A backslash makes the next character literal; a trailing backslash is dropped, and i
            // += 2 then ends the loop.
            if (c == '\\') {
                if (i + 1 < format.length()) {
                    appendLiteral(sb, String.valueOf(format.charAt(i + 1)));
                }
                i += 2;
                continue;
            }
            // % only marks a single-letter custom format, so "%d" becomes "d".
            if (c == '%') {
                i++;
                continue;
            }
            int run = 1;
            while (i + run < format.length() && format.charAt(i + run) == c) {
                run++;
            }
            switch (c) {
                // One or two d give the numeric day, three the abbreviated day name, four or more
                // the full name.
                case 'd': sb.append(run == 1 ? "d" : run == 2 ? "dd" : run == 3 ? "EEE" : "EEEE"); break;
                // f and F both become fraction digits, capped at 7: "fff" gives "SSS".
                case 'f': case 'F': sb.append(repeat('S', Math.min(run, 7))); break;
                case 'g': sb.append('G'); break;
                // Runs longer than two are clamped: "hhh" gives "hh"; m, s and H work the same.
                case 'h': sb.append(run == 1 ? "h" : "hh"); break;
                case 'H': sb.append(run == 1 ? "H" : "HH"); break;
                case 'm': sb.append(run == 1 ? "m" : "mm"); break;
                case 's': sb.append(run == 1 ? "s" : "ss"); break;
                // Capped at 4: "MMMMM" gives "MMMM".
                case 'M': sb.append(repeat('M', Math.min(run, 4))); break;
                case 't': sb.append('a'); break;
                // One or two y give "yy", three give "yyy", and four or more are kept as they are.
                case 'y': sb.append(run <= 2 ? "yy" : run == 3 ? "yyy" : repeat('y', run)); break;
                // z and zz give the hour offset, zzz or more the offset with a colon; K gives the
                // colon form too. These are the formats that read an offset.
                case 'z': sb.append(run >= 3 ? "xxx" : "x"); hasOffset = true; break;
                case 'K': sb.append("xxx"); hasOffset = true; break;
                // Each placeholder becomes the culture's separator as a quoted literal: for
                // German, "dd/MM" gives "dd'.'MM".
                case ':': for (int k = 0; k < run; k++) { appendLiteral(sb, _timeSeparator); } break;
                case '/': for (int k = 0; k < run; k++) { appendLiteral(sb, _dateSeparator); } break;
                default:
                    // ICU reserves every unquoted ASCII letter, so letters with no mapping are
                    // quoted.
                    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                        appendLiteral(sb, repeat(c, run));
                    } else {
                        sb.append(repeat(c, run));
                    }
            }
            i += run;
        }
        // Set only when parsing with a non-empty array; the flag is never cleared here.
        if (isParse && adjustToLocal != null && adjustToLocal.length > 0 && hasOffset) {
            adjustToLocal[0] = true;
        }
        return sb.toString();
    }
}
