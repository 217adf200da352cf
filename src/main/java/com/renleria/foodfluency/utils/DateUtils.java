package com.renleria.foodfluency.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting. Times given as long are milliseconds since the epoch.
 */
public class DateUtils {

    public static final String DATEFORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    public static String getDateStr(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", the form the time pickers take.
     */
    public static String getDateStr(Date date) {
        return getDateStr(DATEFORMAT, date);
    }

    /**
     * Reads a date that starts with "yyyy-MM-dd"; any time part after it is ignored.
     */
    public static Date parse(String str) throws ParseException {
        return new SimpleDateFormat(DEFAULT_DATE_PATTERN, Locale.CHINA).parse(str);
    }

    public static String getDateStrByLong(long time) {
        return getDateStr(DEFAULT_DATE_PATTERN, new Date(time));
    }

    /**
     * The time as text of digits; other text is shown as it is, null as "".
     */
    public static String getDateStrByLong(String time) {
        Long value = toLong(time);
        if (value == null) {
            return time == null ? "" : time;
        }
        return getDateStrByLong(value);
    }

    public static String getDateStrDotSpiltByLong(long time) {
        return getDateStr("yyyy.MM.dd", new Date(time));
    }

    public static String getDateStrSlashSpiltByLong(long time) {
        return getDateStr("yyyy/MM/dd", new Date(time));
    }

    public static String getMonthDay(long time) {
        return getDateStr("MM-dd", new Date(time));
    }

    /**
     * {"yyyy-MM-dd", "HH:mm"} of the time.
     */
    public static String[] getDateAndTime(long time) {
        Date date = new Date(time);
        return new String[]{getDateStr(DEFAULT_DATE_PATTERN, date), getDateStr("HH:mm", date)};
    }

    public static String getTimeByLong(long time) {
        return getDateStr("MM-dd HH:mm", new Date(time));
    }

    public static String getTimeByLong1(long time) {
        return getDateStr("yyyy-MM-dd HH:mm", new Date(time));
    }

    private static Long toLong(String time) {
        if (time == null) {
            return null;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
