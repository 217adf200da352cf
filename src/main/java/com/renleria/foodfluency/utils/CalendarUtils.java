/*
 * Static helpers that create a Calendar with Locale.CHINA rules, shift it by whole days, and
 * format it as month-day, 24-hour time or a weekday name.
 */
package com.renleria.foodfluency.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar helpers for the day and time pickers.
 */
public class CalendarUtils {

    /**
     * The array starts with Sunday so that Calendar.DAY_OF_WEEK minus one indexes it directly.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static Calendar getInstance() {
        return Calendar.getInstance(Locale.CHINA);
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Changes the given calendar in place and carries across month ends, so January 31 plus one
     * becomes February 1, and negative days move back.
     */
    public static void addDay(int days, Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    /**
     * "MM月dd日".
     */
    public static String getSdfDay(Calendar calendar) {
        // A new formatter on each call avoids sharing SimpleDateFormat's mutable state; March 5
        // formats as "03月05日".
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * "HH:mm".
     */
    public static String getSdfTIme(Calendar calendar) {
        // HH is the 24-hour clock, so 2:07 pm gives "14:07".
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The name of a Calendar.DAY_OF_WEEK value (Calendar.SUNDAY is 1).
     */
    public static String getWeekDay(int dayOfWeek) {
        // SATURDAY (7) gives (7 - 1 + 7) % 7 = 6, and SUNDAY (1) gives 0; the +7 makes an input of
        // 0 wrap to 6.
        return WEEK_DAYS[(dayOfWeek - 1 + 7) % 7];
    }
}
