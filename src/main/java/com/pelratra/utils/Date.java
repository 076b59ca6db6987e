/*
 * Date and time helpers for the device's default calendar, time zone and locale: a same-day test
 * against now, zeroing calendar fields, pattern formatting, durations as hh:mm:ss, and ISO local
 * dates through Joda-Time.
 */
package com.pelratra.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.LocalDate;

public class Date {

    public static final String MYSQL_STANDART_FORMAT = "yyyy-MM-dd";

    /**
     * Era, year and day of year together pin one calendar day, so the same date in another year
     * fails.
     */
    public static boolean isSameDay(final long timeMillis) {
        final Calendar dateReference = Calendar.getInstance();
        final Calendar dateToCheck = Calendar.getInstance();
        dateToCheck.setTimeInMillis(timeMillis);

        return dateReference.get(Calendar.ERA) == dateToCheck.get(Calendar.ERA) &&
                dateReference.get(Calendar.YEAR) == dateToCheck.get(Calendar.YEAR) &&
                dateReference.get(Calendar.DAY_OF_YEAR) == dateToCheck.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The calendar passed in is changed in place and returned. Example: HOUR_OF_DAY, MINUTE,
     * SECOND and MILLISECOND give midnight of that day.
     */
    public static Calendar clearFields(Calendar calendar, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            calendar.set(ids[i], 0);
        }
        return calendar;
    }

    public static String formatTo(final long time, String mask) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        SimpleDateFormat dateFormat = new SimpleDateFormat(mask);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Example: 3723000 ms gives 1 hour, 2 minutes and 3 seconds, so "01:02:03". Hours are not
     * capped, so 100 hours prints as "100:00:00".
     */
    public static String formatToDuration(final long duration) {
        final int hours = (int) (duration / 1000 / 60 / 60);
        final int minutes = (int) ((duration - hours * 1000 * 60 * 60) / 1000 / 60);
        final int seconds = (int) ((duration - hours * 1000 * 60 * 60 - minutes * 1000 * 60) / 1000);
        return ((hours < 10)?"0" + hours:hours) + ":" + ((minutes < 10)?"0" + minutes:minutes) + ":" + ((seconds < 10)?"0" + seconds:seconds);
    }

    public static String formatDateFields(long date) {
        // The date comes from the default time zone, and toString yields yyyy-MM-dd.
        LocalDate localDate = LocalDate.fromDateFields(new java.util.Date(date));
        return localDate.toString();
    }
}
