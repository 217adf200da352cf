/*
 * Holds one colour and its own set of marked days; MaterialCalendarView asks it, for each drawn
 * day, whether to draw a dot and in which colour. The constructor and setDates copy the given days
 * into the set, so later changes to the caller's collection have no effect.
 */
package com.renleria.foodfluency.widget.calendar;

import java.util.Collection;
import java.util.HashSet;

/**
 * 在日历上用一个颜色标出一组日期（日期下方一个圆点）。
 */
public class EventDecorator {
    private final int color;
    private final HashSet<CalendarDay> dates = new HashSet<>();

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates.addAll(dates);
    }

    /**
     * Replaces the marked days; the calendar shows them after invalidateDecorators().
     */
    public void setDates(Collection<CalendarDay> dates) {
        this.dates.clear();
        this.dates.addAll(dates);
    }

    boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    int getColor() {
        return color;
    }
}
