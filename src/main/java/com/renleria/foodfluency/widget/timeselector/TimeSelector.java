package com.renleria.foodfluency.widget.timeselector;

import android.content.Context;

import com.renleria.foodfluency.widget.timePicket.TimePickerShow;

/**
 * 日期选择：在 startDate 与 endDate 之间选一天，结果 "yyyy-MM-dd" 交给 ResultHandler。
 * 滚轮的年月日由 TimePickerShow 提供。
 */
public class TimeSelector {
    private Context context;
    private ResultHandler handler;
    private String startDate;
    private String endDate;
    /**
     * True opens the wheels on startDate, false on endDate. Read when show() runs.
     */
    public boolean isFirst;

    public interface ResultHandler {
        void handle(String time);
    }

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void show() {
        new TimePickerShow(context).showDatePicker(startDate, endDate, isFirst ? startDate : endDate,
                new TimePickerShow.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String date) {
                        if (handler != null) {
                            handler.handle(date);
                        }
                    }
                });
    }
}
