/*
 * Shows a bottom dialog with year, month and day wheels bounded by a start and end date, and
 * reports the chosen day as "yyyy-MM-dd". showDatePicker turns the three strings into min, max and
 * the initial date. DateWheels keeps the wheels inside that range as the user scrolls. Only the OK
 * button passes the result to the listener; cancel or a back press closes the dialog without a
 * callback. timePickerAlertDialog takes the initial date from a TextView and writes the result
 * back into it.
 */
package com.renleria.foodfluency.widget.timePicket;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.timeselector.Utils.DateUtil;
import com.renleria.foodfluency.widget.timeselector.Utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 年月日滚轮对话框，从屏幕底部弹出。可选范围由起止时间限定，确定后得到 "yyyy-MM-dd"。
 */
public class TimePickerShow {
    private Context context;

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public TimePickerShow(Context context) {
        this.context = context;
    }

    /**
     * Writes the picked date into textView. The wheels open on the date already in textView when
     * it lies in the range, otherwise on the end date.
     */
    public void timePickerAlertDialog(final TextView textView, String start, String end) {
        showDatePicker(start, end, textView.getText().toString(), new OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                textView.setText(date);
            }
        });
    }

    /**
     * start and end take "yyyy-MM-dd HH:mm:ss" or a shorter date form; an unreadable end is now and
     * an unreadable start is ten years before the end. selected is clamped into the range.
     */
    public void showDatePicker(String start, String end, String selected, final OnDatePickedListener listener) {
        // Starts at the current moment, so a null or unparsable end makes now the upper bound.
        Calendar max = Calendar.getInstance();
        Date endDate = DateUtil.parse(end);
        if (endDate != null) {
            max.setTime(endDate);
        }
        Calendar min = Calendar.getInstance();
        Date startDate = DateUtil.parse(start);
        if (startDate != null) {
            min.setTime(startDate);
        } else {
            // Without a readable start, the range covers the ten years before max.
            min.setTime(max.getTime());
            min.add(Calendar.YEAR, -10);
        }
        // A start later than the end collapses the range to max alone, so the wheels offer one day
        // instead of an inverted range.
        if (min.after(max)) {
            min.setTime(max.getTime());
        }
        Calendar sel = Calendar.getInstance();
        Date selectedDate = DateUtil.parse(selected);
        // An unreadable selection falls back to max; the clamp below then moves one before min up
        // to min.
        sel.setTime(selectedDate != null ? selectedDate : max.getTime());
        if (sel.before(min)) {
            sel.setTime(min.getTime());
        } else if (sel.after(max)) {
            sel.setTime(max.getTime());
        }

        View view = LayoutInflater.from(context).inflate(R.layout.timepickershow_view, null);
        ((TextView) view.findViewById(R.id.timepicker_title)).setText("请选择日期");
        // The wheels are filled and positioned before the dialog shows, because select is what
        // builds the month and day wheels.
        final DateWheels wheels = new DateWheels(view, min, max);
        wheels.select(sel);

        final Dialog dialog = createBottomDialog(view);
        view.findViewById(R.id.timepicker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.timepicker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The date comes from the wheels' current items at the moment OK is tapped.
                    listener.onDatePicked(wheels.getDate());
                }
            }
        });
        dialog.show();
    }

    private Dialog createBottomDialog(View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        // A transparent background and zero decor padding let the layout reach the screen edges;
        // the width is the full screen width in pixels and the height wraps the content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ScreenUtil.getInstance(context).getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Year, month and day wheels kept inside [min, max]: changing the year or month rebuilds the
     * wheels after it and keeps their value when it is still allowed.
     */
    private static class DateWheels {
        private final WheelView yearWheel;
        private final WheelView monthWheel;
        private final WheelView dayWheel;
        private final Calendar min;
        private final Calendar max;
        /**
         * firstMonth and firstDay are the values at item 0 of the month and day wheels, so item
         * index plus offset gives the zero-based month or the day.
         */
        private int firstMonth;
        private int firstDay;
        /**
         * Set while the wheels are rebuilt in code, so the change listeners do not re-enter
         * refresh from setAdapter or setCurrentItem.
         */
        private boolean updating;

        DateWheels(View view, Calendar min, Calendar max) {
            this.min = min;
            this.max = max;
            yearWheel = (WheelView) view.findViewById(R.id.timepicker_year);
            monthWheel = (WheelView) view.findViewById(R.id.timepicker_month);
            dayWheel = (WheelView) view.findViewById(R.id.timepicker_day);
            // Year items run from min's year to max's year, so an item index is the year minus
            // min's year.
            yearWheel.setAdapter(new ListWheelAdapter(range(min.get(Calendar.YEAR), max.get(Calendar.YEAR), "年")));
            yearWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (!updating) {
                        // Passes the month and day now shown, so they are kept when the new year
                        // still allows them.
                        refresh(getMonth(), getDay());
                    }
                }
            });
            monthWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (!updating) {
                        refresh(getMonth(), getDay());
                    }
                }
            });
        }

        void select(Calendar date) {
            // Guarded so moving the year wheel does not refresh with stale month and day; the one
            // refresh below applies the wanted month and day.
            updating = true;
            yearWheel.setCurrentItem(date.get(Calendar.YEAR) - min.get(Calendar.YEAR));
            updating = false;
            refresh(date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }

        private int getYear() {
            return min.get(Calendar.YEAR) + yearWheel.getCurrentItem();
        }

        /** Zero-based month. */
        private int getMonth() {
            return firstMonth + monthWheel.getCurrentItem();
        }

        private int getDay() {
            return firstDay + dayWheel.getCurrentItem();
        }

        /**
         * If min is the 10th of March of year Y and Y is shown, the month wheel offers 03月 to 12月
         * with firstMonth 2, and in March the day wheel offers 10日 to 31日; any other month runs
         * from 1 to its length.
         */
        private void refresh(int wantedMonth, int wantedDay) {
            updating = true;
            int year = getYear();
            boolean minYear = year == min.get(Calendar.YEAR);
            boolean maxYear = year == max.get(Calendar.YEAR);
            int fromMonth = minYear ? min.get(Calendar.MONTH) : 0;
            int toMonth = maxYear ? max.get(Calendar.MONTH) : 11;
            firstMonth = fromMonth;
            monthWheel.setAdapter(new ListWheelAdapter(range(fromMonth + 1, toMonth + 1, "月")));
            // clamp pins the wanted month into the allowed span: a wanted January (0) with
            // fromMonth 2 selects item 0, which is March.
            monthWheel.setCurrentItem(clamp(wantedMonth, fromMonth, toMonth) - fromMonth);

            int month = getMonth();
            // Day 1 of the shown month with other fields cleared, so getActualMaximum gives that
            // month's length, for example 29 for February in a leap year.
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, 1);
            // The first and last allowed days narrow the span only in min's and max's own months.
            int fromDay = minYear && month == min.get(Calendar.MONTH) ? min.get(Calendar.DAY_OF_MONTH) : 1;
            int toDay = maxYear && month == max.get(Calendar.MONTH)
                    ? max.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
            firstDay = fromDay;
            dayWheel.setAdapter(new ListWheelAdapter(range(fromDay, toDay, "日")));
            // A wanted day past the new month's end is pinned to it: the 31st becomes the 30th
            // when moving to April.
            dayWheel.setCurrentItem(clamp(wantedDay, fromDay, toDay) - fromDay);
            updating = false;
        }

        String getDate() {
            // getMonth is zero-based, hence the +1; a fixed locale keeps the output independent of
            // the device locale.
            return String.format(Locale.CHINA, "%04d-%02d-%02d", getYear(), getMonth() + 1, getDay());
        }

        private static int clamp(int value, int from, int to) {
            return Math.max(from, Math.min(to, value));
        }

        private static List<String> range(int from, int to, String unit) {
            List<String> list = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                // Pads values below 10 with a zero and appends the unit: 3 with "月" gives "03月".
                list.add((i < 10 ? "0" + i : "" + i) + unit);
            }
            return list;
        }
    }

    private static class ListWheelAdapter implements WheelAdapter {
        private final List<String> items;

        ListWheelAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public String getItem(int index) {
            // An out-of-range index gives null instead of throwing.
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }

        @Override
        public int getMaximumLength() {
            // The length in characters of the longest label, or 0 for an empty list.
            int max = 0;
            for (String item : items) {
                max = Math.max(max, item.length());
            }
            return max;
        }
    }
}
