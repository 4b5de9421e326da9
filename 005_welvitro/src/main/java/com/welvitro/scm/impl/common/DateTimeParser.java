package com.welvitro.scm.impl.common;

import com.welvitro.util.NumberUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.CharUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parses date/time strings as printed by SCM tools in various locales.
 * Both the date and the time part must be present.
 */
public class DateTimeParser {
	private static final Log LOG = LogFactory.getLog(DateTimeParser.class);

    /**
     * Splits off the time of day (h:mm, optional seconds and fraction) from the date before it
     * and the trailer after it.
     */
    private static final Pattern PATTERN_TIME_PICKER = Pattern.compile( "(.*)([^:\\d])(\\d\\d?):(\\d\\d)(:\\d\\d)?(.\\d+)?(.*)" );

    /**
     * The components that should follow a time
     */
    private static final Pattern PATTERN_AMPM_TIMEZONE_PICKER = Pattern.compile( "(\\s?)((\\D)\\.?)((\\D)\\.?)?(\\z|(\\s.*))" );

    /**Digits, a space, a word, then a comma and a space before a four-digit year*/
    private static final Pattern PATTERN_COMMA_SEPARATED_DATE = Pattern.compile(".*\\d+\\s\\w+(, )\\d{4}+.*");

    /**
     * Built lazily from the default locale at first use and then cached; DateFormat is not
     * thread-safe, so an instance must not be shared across threads.
     */
    private List<DateFormat> candidateDateFormats;
    private List<DateFormat> candidateTimeFormats;

    /**
     * Attempts to parse date and time information from the input string.
     *
     * <p>The time of day is parsed first (with an optional AM/PM marker), then the date
     * before it is tried with locale-specific parsers and a list of common date formats.</p>
     *
     * @param originalDateTimeStr String with date and time data. May be null.
     *
     * @return A <code>Date</code> based on date and time fields specified in the string, or null
     * if the string could not be parsed.
     */
    public Date parse( String originalDateTimeStr ) {
        // Null and "" both give null. The time must be preceded by a non-digit, non-colon
        // character, so a string that starts with the time never matches.
        if ( StringUtils.isEmpty(originalDateTimeStr ))
            return null;    // tolerate null
        String dateTimeStr = originalDateTimeStr;
        Matcher timeMatcher = PATTERN_TIME_PICKER.matcher( dateTimeStr );
        if ( !timeMatcher.matches() ) {
            LOG.debug( "Unable to parse string:'" + dateTimeStr + "'" );
            return null;
        }

        // parse out time of day
        String timeStr = dateTimeStr.substring( timeMatcher.start( 3 ), timeMatcher.start( 7 ) );
        // The date is everything before the hour digits, so it still ends with the separator
        // character matched by group 2 (trim removes it only when it is whitespace).
        String dateStr = dateTimeStr.substring( 0, timeMatcher.start( 3 ) ).trim();

        // parse out the AM/PM
        String ampm = null;
        // In en_IN the AM/PM marker comes before the time, so it is cut from the end of the date,
        // e.g. "12/3/2008 PM" gives ampm " PM" and date "12/3/2008".
        if (isLocaleIndia() && ( dateStr.endsWith( " AM" ) || dateStr.endsWith( " PM" ))) {
            ampm = dateStr.substring(dateStr.length() - 3);
            dateStr = dateStr.substring(0, dateStr.length() - 3);
        } else {
            // normalize the AM/PM marker following the time
            ampm = normalizeAmPm(dateTimeStr.substring(timeMatcher.start(7)));
        }

        Calendar time = null;
        // For non-India locales ampm also carries the whitespace and any trailing text such as a
        // timezone, e.g. " PM EST", and it is all appended to timeStr.
        if( ampm != null ) {     // time portion has AM or PM
            timeStr += ampm;

            // Only en_NZ gets this explicit pattern, which requires seconds; if it fails, the
            // generic time formats below are tried.
            if( isLocaleNewZealand() ) {
                DateFormat df = new SimpleDateFormat( "h:mm:ss a" );
                try {
                    df.parse( timeStr );
                    time = df.getCalendar();
                } catch( ParseException e ) {
                    logDateFormatException( timeStr, df );
                }
            }
        }

        // parse out the time of day
        if (time == null) {
            // A time that no candidate format can parse makes the whole result null, even when the
            // date is valid.
            time = parseTime(timeStr);
            if (time == null) {
				return null;
			}
		}

        // strip trailing comma
        dateStr = StringUtils.stripEnd(dateStr, ",");

		// parse out the day/month/year
        Date date = parseDate(dateStr);
		// Retried only when the whole date failed; removes just the comma in group 1, e.g. "11
		// November, 2008" becomes "11 November 2008".
		if (date == null) {
			// drop the comma before the year, e.g. "11 November, 2008", and try again
			Matcher m = PATTERN_COMMA_SEPARATED_DATE.matcher(dateStr);
			if (m.matches()) {
				int commaIndex = m.start(1);
				dateStr = dateStr.substring(0, commaIndex) + dateStr.substring(commaIndex + 1);
				date = parseDate(dateStr);
			}
		}

		if (date == null) {
			return null;
		}

		// now set the day/month/year fields on the calendar
        time.set( Calendar.YEAR, date.getYear() + 1900 );
        time.set( Calendar.MONTH, date.getMonth() );
        time.set( Calendar.DAY_OF_MONTH, date.getDate() );

        // a PM time that was parsed as a morning hour gets shifted into the afternoon
        if( timeStr.endsWith( "PM" ) && time.get( Calendar.HOUR_OF_DAY ) < 12 )
            time.set( Calendar.HOUR_OF_DAY, time.get( Calendar.HOUR_OF_DAY ) + 12 );

        return time.getTime();
    }

    /**
     * Tries FULL, LONG, MEDIUM and SHORT for the default locale, then "HH:mm:ss" and "HH:mm"; the
     * first success wins, so the order matters. The calendar returned belongs to the cached
     * format.
     */
    protected Calendar parseTime(String timeStr) {
        for (DateFormat instance : getCandidateTimeFormats()) {
            try {
                instance.parse(timeStr);
                return instance.getCalendar();
            } catch (ParseException ex) {
                logDateFormatException(timeStr, instance);
            }
        }
        LOG.debug("Unable to parse time: '" + timeStr + "'");
        return null;    // fail.
    }

    /**
     * Locale-specific parsers run first; if they fail, the generic formats, the deprecated
     * Date(String) and finally the numeric normalisation are tried in turn.
     */
    protected Date parseDate(String dateStr) {
        if (isLocaleRussian()) {
            Date date = parseRussianDate(dateStr);
            if (date != null) {
                return date;
            }
        } else if (Locale.TAIWAN.equals(Locale.getDefault())) {
            Date date = parseTaiwanese(dateStr);
            if (date != null) {
                return date;
            }
        } else if (Locale.CANADA.equals(Locale.getDefault())) {
            try {
                return new Date(dateStr);
            } catch (IllegalArgumentException ex) {
                // go on to try other formats.
            }
         } else if( isLocaleIsrael() || containsHebrewMonth(dateStr)) {
            LOG.debug( "Attempting to parse Hebrew date:: " + dateStr );
            Date d = parseHebrewDate( dateStr );
            if ( d != null )
                return d;
                
         }

        for ( DateFormat instance : getCandidateDateFormats() ) {
            try {
            	return instance.parse(dateStr);
            } catch ( ParseException ex ) {
                logDateFormatException( dateStr, instance );
            }
		}


    	// Date(String) throws IllegalArgumentException on text it cannot read, which leads to the
    	// numeric fallback.
    	try {
    		return new Date(dateStr);
    	} catch (IllegalArgumentException ex) {
            // fall back to the numeric fields of the date, separated by '-'
            String normalizedStr = normalizeEncodedDateString(dateStr);
            if (normalizedStr != null) {
                DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
                try {
                    return df.parse(normalizedStr);
                } catch (ParseException ex2) {
                    logDateFormatException(normalizedStr, df);
                    return null;
                }
            }
         }

        return null;
    }

    protected List<DateFormat> getCandidateDateFormats() {
        if (candidateDateFormats == null) {
		    // Tried from SHORT to FULL for the default locale, then ISO "yyyy-MM-dd"; the first
		    // format that parses wins.
		    candidateDateFormats = Arrays.asList(DateFormat.getDateInstance(DateFormat.SHORT),
		    								     DateFormat.getDateInstance(DateFormat.MEDIUM),
		    								     DateFormat.getDateInstance(DateFormat.LONG),
		    								     DateFormat.getDateInstance(DateFormat.FULL),
		    								     new SimpleDateFormat("yyyy-MM-dd"));
        }
        return candidateDateFormats;
    }

    protected List<DateFormat> getCandidateTimeFormats() {
        if (candidateTimeFormats == null) {
    	    candidateTimeFormats = Arrays.asList(DateFormat.getTimeInstance(DateFormat.FULL),
    	                                         DateFormat.getTimeInstance(DateFormat.LONG),
                								 DateFormat.getTimeInstance(DateFormat.MEDIUM),
                								 DateFormat.getTimeInstance(DateFormat.SHORT),
                								 new SimpleDateFormat("HH:mm:ss"),
                								 new SimpleDateFormat("HH:mm"));
        }
        return candidateTimeFormats;
    }

    private static boolean isLocaleRussian() {
        return isLocale(Locale.getDefault(), "ru", "RU");
    }

    private static boolean isLocaleNewZealand() {
        return isLocale(Locale.getDefault(), "en", "NZ");
    }

    private static boolean isLocale(Locale locale, String language, String country) {
        return StringUtils.equals(language, locale.getLanguage()) && StringUtils.equals(country, locale.getCountry());
    }

    private static boolean isLocaleIndia() {
        return isLocale(Locale.getDefault(), "en", "IN");
    }

     // Hebrew name of months, like "אוקטובר", ordered.
    private static final String[] FORMATTED_HEBREW_MONTHS =
    {
        "ינואר", "פברואר", "מרץ", "אפריל", "מאי", "יוני", "יולי", "אוגוסט", "ספטמבר",
        "אוקטובר", "נובמבר", "דצמבר"
    };

    private boolean containsHebrewMonth(String date) {
        for (String month : FORMATTED_HEBREW_MONTHS) {
            if (date.contains(month)) return true;
        }
        return false;
    }

    /**
     * Groups: day of week, day, month name, four-digit year.
     */
    public static final Pattern PATTERN_ISRAEL_LOCALE_MATCHER = Pattern.compile( "(.+) (\\d+) (.+) (\\d{4})" );

    private static Date parseHebrewDate(String dateStr) {
        Matcher matcher = PATTERN_ISRAEL_LOCALE_MATCHER.matcher( dateStr );
        if ( !matcher.matches() ) {
            return null;
        }

        int month = getHebrewMonth(matcher.group(3));
        if (month >= 0) {
            int year = NumberUtils.parseInteger(matcher.group(4), -1);
            int day = NumberUtils.parseInteger(matcher.group(2), -1);
            if (day >= 0 && year >= 0) {
                // Date takes the year minus 1900 and a zero-based month, which matches the array
                // index.
                return new Date(year - 1900, month, day);
            }
        }
        LOG.debug("Unable to parse day and year in: " + dateStr);

        return null;
    }

    /**
     * Returns the zero-based month index of the first name found in the text, or -1 when none is
     * found.
     */
    private static int getHebrewMonth(String dateStr) {
        int month = 0;
        for (String monthName : FORMATTED_HEBREW_MONTHS) {
            if (StringUtils.contains(dateStr, monthName)) {
                return month;
            }
            ++month;
        }
        LOG.debug("Unrecognized Hebrew month in: " + dateStr);
        return -1;
    }

    private static boolean isLocaleIsrael() {
        // Hebrew may be reported as "he" or "iw", so check for both.
        return isLocale(Locale.getDefault(), "he", "IL") || isLocale(Locale.getDefault(), "iw", "IL");
    }

	/**
     * Parse out the AM/PM from a time with possible surplus.<p>
     *
     * Examples: " Am", " a", " p.", " PM Eastern Standard Time"
     * @param trailer String following the seconds with possible space issues
     *
     * @return the leading whitespace followed by the normalized AM/PM marker and any following
     * text, or null if the trailer does not match.
     */
    public static String normalizeAmPm( String trailer ) {
        Matcher ampmMatcher = PATTERN_AMPM_TIMEZONE_PICKER.matcher( trailer );
        if ( ampmMatcher.matches() ) {
            StringBuilder ampm = new StringBuilder( ampmMatcher.group( 1 ) );   // whitespace between seconds and am/pm
            // With two letters such as "p.m.", the dots are dropped, giving "pm".
            if ( ampmMatcher.group( 4 ) != null ) {
                // extra character after the am/pm
                ampm.append( ampmMatcher.group( 3 ) ).append( ampmMatcher.group( 5 ) );
            } else {

                // A one-letter marker is expanded, e.g. "p" gives "pm" and "A" gives "AM"; any
                // other letter is kept as is.
                switch ( ampmMatcher.group( 3 ).charAt( 0 ) ) {
                    case 'a' :
                        ampm.append( "am" );
                        break;
                    case 'p' :
                        ampm.append( "pm" );
                        break;
                    case 'A' :
                        ampm.append( "AM" );
                        break;
                    case 'P' :
                        ampm.append( "PM" );
                        break;
                    default :
                        ampm.append( ampmMatcher.group( 3 ) );    // keep garbage
                }
            }

            // any remaining text (e.g. timezone)
            if ( ampmMatcher.group( 7 ) != null ) {
                ampm.append( ampmMatcher.group( 7 ) );
            }
            return ampm.toString();
        }

        return null;
    }

    // Russian month names in the genitive case, ordered.
    private static final String[] FORMATTED_RUSSIAN_MONTHS =
        {
        "января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа",
        "сентября", "октября", "ноября", "декабря"
        };

    private static Date parseRussianDate(String dateStr) {
        int month = getRussianMonth(dateStr);
        if (month >= 0) {
            List<String> numericSubstrings = getNumericSubstrings(dateStr);
            // Needs exactly a day of one or two digits and a four-digit year, e.g. "5 марта 2008
            // г." gives 5 and 2008.
            if (numericSubstrings.size() == 2) {
                if (numericSubstrings.get(0).length() <= 2 && numericSubstrings.get(1).length() == 4) {
                    int year = NumberUtils.parseInteger(numericSubstrings.get(1), -1);
                    int day = NumberUtils.parseInteger(numericSubstrings.get(0), -1);
                    if (day >= 0 && year >= 0) {
                        return new Date(year - 1900, month, day);
                    }
                }
            }
            LOG.debug("Unable to parse day and year in: " + numericSubstrings);
        }
        return null;
    }

    private static int getRussianMonth(String dateStr) {
        int month = 0;
        for (String monthName : FORMATTED_RUSSIAN_MONTHS) {
            if (StringUtils.contains(dateStr, monthName)) {
                return month;
            }
            ++month;
        }
        LOG.debug("Unrecognized Russian month in: " + dateStr);
        return -1;
    }

    private static final Pattern PATTERN_NUMERIC_SUBSTRING = Pattern.compile( "\\d+" );

    /**
     * @param str input string with potential numeric substrings (might be null).
     * @return a list of all numeric substrings, or an empty list (never null)
     */
    private static List<String> getNumericSubstrings(String str) {
        List<String> numericSubstrings = new ArrayList<String>();
        if (StringUtils.isNotBlank(str)) {
            Matcher m = PATTERN_NUMERIC_SUBSTRING.matcher(str);
            while (m.find()) {
                numericSubstrings.add(m.group());
            }
        }
        return numericSubstrings;
    }
    /**
     * Taiwanese dates: year, month and day separated by non-digits, followed by h:m:s.
     */
    private static final Pattern TAIWANESE_DATE_FORMAT  = Pattern.compile( "(\\d{4}+)\\D+(\\d{1,2}+)\\D+(\\d{1,2}+)\\D+(\\d{1,2}):(\\d{1,2}):(\\d{1,2})" );

    private static Date parseTaiwanese(String dateStr) {
    	Matcher m = TAIWANESE_DATE_FORMAT.matcher(dateStr.trim());
    	if (m.matches()) {
            int year = Integer.parseInt(m.group(1));
            int month = Integer.parseInt(m.group(2));
            int day = Integer.parseInt(m.group(3));
            // Date months are zero-based
            return new Date(year - 1900, month - 1, day);
    	} else {
            return null;
    	}
    }

    /**
     * Replaces each double-byte character with '-', keeping the ASCII characters.
     *
     * @param dateStr must be a non-null string.
     * @return the converted string, or null if it ends in an incomplete double-byte character.
     */
    static String normalizeDbcsDateString(String dateStr) {
        // A non-ASCII character is assumed to take two chars: both the char and the next one are
        // replaced by a single '-'.
        dateStr = dateStr.trim();
        StringBuilder sbcs = new StringBuilder();
        int i = 0;
        while (i < dateStr.length()) {
            char ch = dateStr.charAt(i);
            if (!CharUtils.isAscii(ch)) {
                ++i;
                if (i == dateStr.length()) {
                    // assume if trailing DBCS character, this is garbage.
                    return null;
                }
                sbcs.append('-');
                ++i;
            } else {
                sbcs.append(ch);
                ++i;
            }
        }
        // Leading and trailing '-' are removed, so only the separators between fields remain.
        return StringUtils.strip(sbcs.toString(), "-");
    }

    private static final Pattern PATTERN_DATE_PICKER = Pattern.compile( "([^\\d]*)(\\d+)[^\\d]+(\\d+)[^\\d]+(\\d+)(.*)" );

    /**
     * This method strips out the weird day-of-week name, and converts the date
     * field to SBCS.  E.g.:  2000年 05月 14日 星期日 11:39:16 2000.
     *
     * @param dateStr original date string.
     * @return a date string that DateFormat.SHORT can parse, or null if it can't.
     */
    public static String normalizeEncodedDateString(String dateStr) {
        // If the DBCS conversion returns null, the original string is matched as is.
        String dbcsString = normalizeDbcsDateString(dateStr);
        if (dbcsString != null) {
            dateStr = dbcsString;
        }

        // Keeps the first three numbers, e.g. "2000-05-14-11:39:16" gives "2000-05-14"; the rest
        // is dropped.
        Matcher m = PATTERN_DATE_PICKER.matcher(dateStr);
        if (!m.matches()) {
            return null;
        }
        String normalizedStr = m.group(2) + '-' + m.group(3) + '-'+ m.group(4);
        LOG.debug("Normalized '" + dateStr + "' to '" + normalizedStr + "'");
        return normalizedStr;
    }



    /**
     * Logs nothing unless debug is enabled.
     */
    private static void logDateFormatException(String s, DateFormat df) {
        if (!LOG.isDebugEnabled()) {
            return;
        }

        LOG.debug("Error parsing: '" + s + "'");
        if (df instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat) df).toPattern();
            LOG.debug("Pattern: [" + pattern + "]");
        } else {
            LOG.debug("DateFormat type: [" + df.getClass().getName() + "]");
        }
        LOG.debug("Locale: " + Locale.getDefault().getDisplayName());
    }
}
