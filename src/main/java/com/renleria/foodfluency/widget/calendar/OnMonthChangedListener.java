/*
 * Called after the calendar moves by arrow or fling; setCurrentDate does not call it.
 */
package com.renleria.foodfluency.widget.calendar;

/**
 * 翻月时回调，date 是新月份的 1 号
 */
public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
