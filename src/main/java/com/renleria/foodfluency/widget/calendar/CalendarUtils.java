package com.renleria.foodfluency.widget.calendar;

import java.util.Calendar;

/**
 * 日历文字
 */
public class CalendarUtils {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** "星期一" and so on for the calendar's day of the week. */
    public static String getDayOfWeekStr(Calendar calendar) {
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }
}
