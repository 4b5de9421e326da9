/*
 * Converts between java.util.Calendar and system.DateTime; DateTimeToCalendar casts its Object
 * argument, so anything but a DateTime throws ClassCastException.
 */
package vmw.common;

import java.util.Calendar;

import system.DateTime;

public class DateTimeUtils {

    private DateTimeUtils() {
	super();
    }

    public static Object CalendarToDateTime(Calendar cal) {
	return new DateTime(cal);
    }

    public static Calendar DateTimeToCalendar(Object dt) {
	return ((DateTime) dt).getCalendar();
    }

}
