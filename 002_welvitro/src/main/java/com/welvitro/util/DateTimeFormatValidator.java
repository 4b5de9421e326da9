package com.welvitro.util;

import com.google.common.base.Joiner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Date and Time format validator.
 * Allows to validate date (dd/MM/yyyy, yyyy/M/d, M/d/yyyy, yy/M/d) and time (H:m, h:m, HH:mm, hh:mm) formats
 */
public class DateTimeFormatValidator
{

   private static final List<Character> SEPARATORS_DATE = Arrays.asList('.', ',', '-', '/', ' ');
   private static final List<Character> SEPARATORS_TIME = Arrays.asList('.', ',', '-', ':', ' ');
   /**
    * Every group is starred, so the empty string matches; the presence checks below are what
    * reject it.
    */
   private static final Pattern PATTERN_DATE_FORMAT = Pattern.compile(
           "((yyyy|yy)*([M]{1,4})*(d|dd)*(EEE|EEEE)*([" + Joiner.on("").join(SEPARATORS_DATE) + "]*))*");
   private static final Pattern PATTERN_TIME_FORMAT = Pattern.compile(
           "((h|H|hh|HH)*(m|mm)*(s|ss)*(ms)*([a,z,Z])*([" + Joiner.on("").join(SEPARATORS_TIME) + " ])*)*");

   /**
    * Validates date format. Allowed values for date:
    * day number of month (d): 1, 2...
    * day number of month zero-padded (dd): 01, 02...
    * two/four digit representation of the year (yy/yyyy): 02, 78...
    * textual short name of month (MMM): Jan, Feb...
    * textual long name of month (MMMM): January, February...
    * month number of the year (M): 1...12
    * month number of the year zero-padded(MM): 01...12
    * day name in week (EEE/EEEE)
    * <li/><b>Note</b>
    * year, month and day of month must all be present.
    */
   public static void validateDateFormat(String dateFormatPattern) throws IllegalArgumentException
   {
      // The regex only limits which letters and separators appear; letter order and repetition are
      // not checked.
      if (!PATTERN_DATE_FORMAT.matcher(dateFormatPattern).matches())
      {
         throw new IllegalArgumentException("Invalid date format pattern specified. " +
                 "Only yy/yyy, M/MM/MMM/MMMM, d/dd, EEE/EEEE and separators: " +
                 separatorsAsText(SEPARATORS_DATE) + " can be used");
      }

      // A plain contains check; the regex above has already rejected any other letter that could
      // supply these characters.
      if (!dateFormatPattern.contains("y"))
      {
         throw new IllegalArgumentException("Please provide year as any of yy/yyyy");
      }
      if (!dateFormatPattern.contains("M"))
      {
         throw new IllegalArgumentException("Please provide month as any of M/MM/MMM/MMMM");
      }
      if (!dateFormatPattern.contains("d"))
      {
         throw new IllegalArgumentException("Please provide day of month as any of d/dd");
      }

      // Built only for its IllegalArgumentException on a pattern SimpleDateFormat rejects; the
      // result is discarded.
      new SimpleDateFormat(dateFormatPattern);
   }

   /**
    * Validates time formats. Allowed values for time:
    * hour in day (zero-padded) (HH or hh ): 00, 01, 23...
    * hour in day (h or H): 0..23, 12
    * minute in hour (m or mm): 0..59, 10
    * second in minute (s or ss): 0..59
    * am or pm marker (a): pm, am
    * The time zone (z): PST;GMT-08:00
    * RFC 822 time zone (Z): -0800
    */
   public static void validateTimeFormat(String timeFormatPattern) throws IllegalArgumentException
   {
      if (!PATTERN_TIME_FORMAT.matcher(timeFormatPattern).matches())
      {
         throw new IllegalArgumentException("Invalid time format pattern specified. " +
                 "Only h/H/hh/HH, m/mm, s/ss, ms, a, z, Z and separators: " +
                 separatorsAsText(SEPARATORS_TIME) + " can be used");
      }
      // Minutes and seconds are optional; only an hour field is required.
      if (!timeFormatPattern.contains("H") && !timeFormatPattern.contains("h"))
      {
         throw new IllegalArgumentException("Please provide hours as any of hh/HH");
      }
      new SimpleDateFormat(timeFormatPattern);
   }

   public static String getDateSeparatorsAsText()
   {
      return separatorsAsText(SEPARATORS_DATE);
   }

   public static String getTimeSeparatorsAsText()
   {
      return separatorsAsText(SEPARATORS_TIME);
   }

   private static String separatorsAsText(Collection<Character> separators)
   {
      final StringBuilder builder = new StringBuilder();
      for (final Character character : separators)
      {
         // Space is written as "(space)" without a trailing blank, unlike the other separators.
         // Example for the date list: ". , - / (space) or empty separator".
         if (' ' == character)
         {
            builder.append("(space)");
         }
         else
         {
            builder.append(character).append(' ');
         }
      }
      builder.append(" or empty separator");
      return builder.toString();
   }

}
