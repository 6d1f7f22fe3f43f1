/*
 * Converts dates between java.util.Date, pattern text and XML calendars, and moves a date to the
 * start or end of its day. Each day-boundary method copies the date into a Calendar in the default
 * time zone, sets the time fields and returns a new Date, so the argument is never changed. parse,
 * silentParse, isDateMatchPattern and toXMLCalendar(String, String) call one another in that
 * order, so all text parsing goes through the one strict formatter that createFormat builds on
 * each call. A null date gives a null result, while parse alone throws on null text.
 */
package com.valritix.opc.common.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Date helpers shared by all modules. Null dates give null results; a blank pattern means
 * DEFAULT_PATTERN.
 */
public final class DateUtils {

    /**
     * createFormat falls back to this pattern when the pattern is null or only whitespace, so
     * format(date, null) gives a two-digit day, two-digit month and four-digit year separated by
     * dots.
     */
    public static final String DEFAULT_PATTERN = "dd.MM.yyyy";

    private DateUtils() {
    }

    /**
     * The start of the date's day (00:00:00.000).
     */
    public static Date stripTime(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The last moment of the date's day (23:59:59.999).
     */
    public static Date enforceTime(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static Date getEndOfDay(Date date) {
        return enforceTime(date);
    }

    /**
     * The last moment of the day before the date's day.
     */
    public static Date getEndOfPreviousDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls the month and year as needed, so the first day of a month moves to
        // the last day of the previous month before enforceTime sets 23:59:59.999.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return enforceTime(calendar.getTime());
    }

    /**
     * Strict parse: the whole text must match the pattern.
     */
    public static Date parse(String value, String pattern) throws ParseException {
        if (value == null) {
            throw new ParseException("null", 0);
        }
        // The ParsePosition form of parse does not throw: on failure it returns null and records
        // where parsing stopped.
        ParsePosition position = new ParsePosition(0);
        Date date = createFormat(pattern).parse(value, position);
        // Comparing the index with the length rejects trailing text: a valid date followed by
        // extra characters parses up to the extra part, so the index stays short of the length and
        // the value is refused.
        if (date == null || position.getIndex() != value.length()) {
            // The reported offset is the error index when the formatter set one, otherwise the
            // index where parsing stopped, which is where the trailing text begins.
            throw new ParseException("Unparseable date: \"" + value + "\"",
                    position.getErrorIndex() >= 0 ? position.getErrorIndex() : position.getIndex());
        }
        return date;
    }

    /**
     * Like parse, but answers null instead of throwing.
     */
    public static Date silentParse(String value, String pattern) {
        try {
            return parse(value, pattern);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isDateMatchPattern(String value, String pattern) {
        // True only when the whole text parses strictly with the pattern; null text gives false
        // because silentParse swallows the exception that parse throws for it.
        return silentParse(value, pattern) != null;
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return createFormat(pattern).format(date);
    }

    public static Date toDate(XMLGregorianCalendar calendar) {
        if (calendar == null) {
            return null;
        }
        return calendar.toGregorianCalendar().getTime();
    }

    public static XMLGregorianCalendar toXMLCalendar(Date date) {
        if (date == null) {
            return null;
        }
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        try {
            // A DatatypeConfigurationException is rethrown unchecked, so callers do not have to
            // handle a checked exception.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text parsed with the pattern as an XML calendar; null when it does not parse.
     */
    public static XMLGregorianCalendar toXMLCalendar(String value, String pattern) {
        return toXMLCalendar(silentParse(value, pattern));
    }

    private static SimpleDateFormat createFormat(String pattern) {
        // A new formatter is built on each call, because SimpleDateFormat is not thread-safe and
        // none is shared between calls.
        SimpleDateFormat format = new SimpleDateFormat(
                pattern == null || pattern.trim().isEmpty() ? DEFAULT_PATTERN : pattern);
        // Non-lenient mode rejects out-of-range fields such as day 32 or month 13 instead of
        // rolling them into the next month.
        format.setLenient(false);
        return format;
    }
}
