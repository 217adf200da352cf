/*
 * Immutable calendar day made of year, zero-based month and day, built either from a Date in the
 * default time zone or from raw fields. equals, hashCode and compareCalendarDay all use the same
 * three fields. Two instances from different times on one day are therefore equal, and they work
 * as HashSet keys, as in EventDecorator.
 */
package com.renleria.foodfluency.widget.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历上的一天（年、从 0 起的月、日），按天比较相等。
 */
public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Package-private; the fields are stored without range checks, so callers must pass a valid
     * zero-based month and day.
     */
    CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        return new CalendarDay(new Date());
    }

    /**
     * Negative when b is after a, 0 on the same day, positive when b is before a.
     */
    public static int compareCalendarDay(CalendarDay a, CalendarDay b) {
        return Integer.compare(a.key(), b.key());
    }

    private int key() {
        // Packs the day into one sortable int: year 10, month 11, day 31 gives 100000 + 1100 + 31
        // = 101131. Because month*100 + day stays below 10000, ordering by key is ordering by
        // year, then month, then day.
        return year * 10000 + month * 100 + day;
    }

    public int getYear() {
        return year;
    }

    /** Zero-based, as in Calendar. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** A new Calendar at midnight of this day. */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including hours and milliseconds, so the result is exactly
        // midnight instead of carrying the current time.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Date getDate() {
        return getCalendar().getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public String toString() {
        // The month is printed one-based.
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
