/*
 * Callback for a day chosen on MaterialCalendarView; taps always pass true for selected.
 */
package com.renleria.foodfluency.widget.calendar;

import android.support.annotation.NonNull;

/**
 * 点选日期时回调
 */
public interface OnDateSelectedListener {
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
