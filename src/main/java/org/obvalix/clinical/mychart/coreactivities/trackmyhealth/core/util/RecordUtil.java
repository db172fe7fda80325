/*
 * Turns a Date into a short label in the device's default locale and time zone. A date today gives
 * the hour and minute with AM/PM, a date on the previous calendar day gives Yesterday, and any
 * other date, future ones included, gives the full month name, day and year.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RecordUtil {

    private static final String DATE_FORMAT = "MMMM d, yyyy";

    public static String formatPrettyDateTime(Date date) {
        if (DateUtils.isToday(date.getTime())) {
            return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);
        }
        Calendar yesterday = Calendar.getInstance();
        // Comparing year and day-of-year after stepping back one day also covers January 1, when
        // yesterday falls in the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (yesterday.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday";
        }
        return formatDate(date);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date);
    }
}
