/*
 * Parses a fixed-layout ISO 8601 timestamp (yyyy-MM-ddTHH:mm:ss, optional .SSS, then Z or a +/-
 * offset) into a Date. parse moves one offset through the string: checkOffset requires each
 * separator, and parseInt reads each fixed-width run of digits. It then fills a non-lenient
 * GregorianCalendar in the parsed zone. Any parsing failure it catches is rethrown as an
 * IllegalArgumentException that carries the input and the cause.
 */
package com.nd.sdp.star.starmodule.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ISO8601Utils extends com.fasterxml.jackson.databind.util.ISO8601Utils {
  private static final String GMT_ID = "GMT";

  /**
   * Each field has an exact width: four digits for the year, two for month through seconds, and
   * three for the optional milliseconds. For example, "2016-03-05T14:07:09.123+08:00" leaves the
   * offset at 23, just before the '+'.
   */
  public static Date parse(String date) {
    try {
      int offset = 0;

      // extract year
      int year = parseInt(date, offset, offset += 4);
      checkOffset(date, offset, '-');

      // extract month
      int month = parseInt(date, offset += 1, offset += 2);
      checkOffset(date, offset, '-');

      // extract day
      int day = parseInt(date, offset += 1, offset += 2);
      checkOffset(date, offset, 'T');

      // extract hours, minutes, seconds and milliseconds
      int hour = parseInt(date, offset += 1, offset += 2);
      checkOffset(date, offset, ':');

      int minutes = parseInt(date, offset += 1, offset += 2);
      checkOffset(date, offset, ':');

      int seconds = parseInt(date, offset += 1, offset += 2);
      // milliseconds can be optional in the format
      int milliseconds = 0; // by default
      // If the string ends right after the seconds, charAt throws IndexOutOfBoundsException, so a
      // zone indicator is always required.
      if (date.charAt(offset) == '.') {
        checkOffset(date, offset, '.');
        milliseconds = parseInt(date, offset += 1, offset += 3);
      }

      // extract timezone
      String timezoneId;
      char timezoneIndicator = date.charAt(offset);
      if (timezoneIndicator == '+' || timezoneIndicator == '-') {
        // The rest of the string becomes the offset, so "+08:00" gives the zone id "GMT+08:00".
        timezoneId = GMT_ID + date.substring(offset);
      } else if (timezoneIndicator == 'Z') {
        timezoneId = GMT_ID;
      } else {
        throw new IndexOutOfBoundsException(
            "Invalid time zone indicator " + timezoneIndicator);
      }

      TimeZone timezone = TimeZone.getTimeZone(timezoneId);
      Calendar calendar = new GregorianCalendar(timezone);
      // In non-lenient mode, out-of-range fields such as month 13 or hour 25 make getTime throw
      // IllegalArgumentException instead of rolling over. The last catch below wraps that
      // exception.
      calendar.setLenient(false);
      calendar.set(Calendar.YEAR, year);
      // Calendar months start at zero, so "03" is stored as 2.
      calendar.set(Calendar.MONTH, month - 1);
      calendar.set(Calendar.DAY_OF_MONTH, day);
      calendar.set(Calendar.HOUR_OF_DAY, hour);
      calendar.set(Calendar.MINUTE, minutes);
      calendar.set(Calendar.SECOND, seconds);
      calendar.set(Calendar.MILLISECOND, milliseconds);

      return calendar.getTime();
    } catch (IndexOutOfBoundsException e) {
      Exception fail = e;
      String input = (date == null) ? null : ('"' + date + '\'');
      throw new IllegalArgumentException(
          "Failed to parse date [" + input + "]: " + fail.getMessage(), fail);
    } catch (NumberFormatException e) {
      Exception fail = e;
      String input = (date == null) ? null : ('"' + date + '\'');
      throw new IllegalArgumentException(
          "Failed to parse date [" + input + "]: " + fail.getMessage(), fail);
    } catch (IllegalArgumentException e) {
      Exception fail = e;
      String input = (date == null) ? null : ('"' + date + '\'');
      throw new IllegalArgumentException(
          "Failed to parse date [" + input + "]: " + fail.getMessage(), fail);
    }
  }

  private static void checkOffset(String value, int offset, char expected)
      throws IndexOutOfBoundsException {
    char found = value.charAt(offset);
    if (found != expected) {
      throw new IndexOutOfBoundsException(
          "Expected '" + expected + "' character but found '" + found + "'");
    }
  }

  private static int parseInt(String value, int beginIndex, int endIndex)
      throws NumberFormatException {
    // Bounds past the end of the string are reported as NumberFormatException before charAt can
    // fail.
    if (beginIndex < 0 || endIndex > value.length() || beginIndex > endIndex) {
      throw new NumberFormatException(value);
    }
    int i = beginIndex;
    int result = 0;
    int digit;
    // Digits are summed as a negative number and negated on return. For "07" the value goes 0,
    // then 0*10-7 = -7, and 7 is returned. An empty range returns 0.
    if (i < endIndex) {
      digit = Character.digit(value.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException("Invalid number: " + value);
      }
      result = -digit;
    }
    while (i < endIndex) {
      digit = Character.digit(value.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException("Invalid number: " + value);
      }
      result *= 10;
      result -= digit;
    }
    return -result;
  }
}
