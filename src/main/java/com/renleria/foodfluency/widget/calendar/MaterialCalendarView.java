/*
 * Month calendar view: a top bar (previous arrow, month label, next arrow) that starts hidden,
 * stacked above an inner MonthView that measures, draws and hit-tests a Sunday-first grid.
 * MonthView reads the outer class's state on every measure and draw: month pinned to the first of
 * the shown month, selectedDate, selectionColor, tileHeight and decorators. The setters therefore
 * just store a value and invalidate or request layout. Taps go through MonthView's GestureDetector
 * to dayAt and onDayTapped, which sets selectedDate and calls the date listener. Flings and arrows
 * go through changeMonth, which calls the month listener; setCurrentDate does not.
 */
package com.renleria.foodfluency.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月历：星期表头和当月日期格子。点一天选中它（单选），左右滑动或顶栏箭头翻月。
 * 选中的日期画成 selectionColor 的圆，EventDecorator 的日期下方画该颜色的圆点，今天的数字用 selectionColor。
 * 顶栏（年月和翻月箭头）默认隐藏，setTopBarVisible() 显示。
 */
public class MaterialCalendarView extends LinearLayout {
    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout topBar;
    private final TextView tvMonth;
    private final MonthView monthView;
    /** First day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    /**
     * Single selection, null for none; only the day is kept, so a selection in another month is
     * drawn again when that month is shown.
     */
    private CalendarDay selectedDate;
    private int selectionColor = Color.parseColor("#2F7FE8");
    /**
     * 0 means rows are sized from the view width; see rowHeight.
     */
    private int tileHeight = 0;
    private final List<EventDecorator> decorators = new ArrayList<>();
    private OnMonthChangedListener monthChangedListener;
    private OnDateSelectedListener dateSelectedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(12);

        topBar = new LinearLayout(context);
        topBar.setOrientation(HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = arrow("<");
        tvMonth = new TextView(context);
        tvMonth.setGravity(Gravity.CENTER);
        tvMonth.setTextColor(Color.parseColor("#353535"));
        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView next = arrow(">");
        topBar.addView(prev, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
        // Zero width with weight 1 lets the label take all space left between the two arrows.
        topBar.addView(tvMonth, new LayoutParams(0, dp(44), 1));
        topBar.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
        topBar.setPadding(pad, 0, pad, 0);
        topBar.setVisibility(GONE);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts on the current month with no day selected.
        showMonth(new Date());
    }

    private TextView arrow(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setPadding(dp(12), 0, dp(12), 0);
        return tv;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5 + 0.5 = 32.0, cast to 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void showMonth(Date date) {
        // Only the year and month of date are kept; day 1 and midnight keep leadingBlanks and
        // daysInMonth correct for the month.
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        tvMonth.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        // The row count can change between months, from 4 to 6, so a new layout is needed as well
        // as a redraw.
        monthView.requestLayout();
        monthView.invalidate();
    }

    /**
     * Moves by delta months and tells the month listener, with the first day of the new month.
     */
    private void changeMonth(int delta) {
        // Calendar.add rolls the year over, so December plus 1 gives January of the next year; day
        // 1 never needs clamping.
        Calendar c = (Calendar) month.clone();
        c.add(Calendar.MONTH, delta);
        showMonth(c.getTime());
        if (monthChangedListener != null) {
            // Built from month after showMonth, so the listener always gets day 1 of the new
            // month.
            monthChangedListener.onMonthChanged(this, new CalendarDay(month.getTime()));
        }
    }

    /** Shows the month holding date, without calling the month listener. */
    public void setCurrentDate(Date date) {
        showMonth(date);
    }

    /** Row height in pixels; 0 or less sizes rows from the width. */
    public void setTileHeight(int tileHeight) {
        // Takes effect at the next measure, which requestLayout triggers.
        this.tileHeight = tileHeight;
        monthView.requestLayout();
    }

    public void setTopBarVisible() {
        topBar.setVisibility(VISIBLE);
    }

    /**
     * Selecting replaces any earlier selection, while deselecting clears only when day equals the
     * current one. Unlike a tap, this never calls the date listener.
     */
    public void setDateSelected(CalendarDay day, boolean selected) {
        if (selected) {
            selectedDate = day;
        } else if (day != null && day.equals(selectedDate)) {
            selectedDate = null;
        }
        monthView.invalidate();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        monthView.invalidate();
    }

    public void addDecorator(EventDecorator decorator) {
        decorators.add(decorator);
        monthView.invalidate();
    }

    /** Redraws after a decorator's days changed. */
    public void invalidateDecorators() {
        monthView.invalidate();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    /**
     * Reached only for a valid day of the shown month; tapping the already selected day calls the
     * listener again, with true.
     */
    private void onDayTapped(CalendarDay day) {
        selectedDate = day;
        monthView.invalidate();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this, day, true);
        }
    }

    /**
     * Draws the week titles and the days of the shown month, Sunday first.
     */
    private class MonthView extends View {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector detector;
        /**
         * Height of the week-title band above the first row.
         */
        private final int headerHeight = dp(30);

        MonthView(Context context) {
            super(context);
            textPaint.setTextAlign(Paint.Align.CENTER);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true for the down event makes detector.onTouchEvent consume it, so
                    // the view keeps receiving the rest of the gesture and can report the tap-up
                    // or fling.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    CalendarDay day = dayAt(e.getX(), e.getY());
                    if (day != null) {
                        onDayTapped(day);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Only mostly horizontal flings change month: a leftward fling (negative
                    // velocityX) goes to the next month, a rightward one to the previous.
                    if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        changeMonth(velocityX < 0 ? 1 : -1);
                        return true;
                    }
                    return false;
                }
            });
        }

        /** Blank cells before day 1. */
        private int leadingBlanks() {
            // Calendar.SUNDAY is 1, so a month starting on Sunday gives 0 blanks and one starting
            // on Saturday gives 6; this relies on month being day 1.
            return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        private int daysInMonth() {
            return month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        private int rows() {
            // Rounds cells up to whole weeks: 3 blanks and 31 days give (3 + 31 + 6) / 7 = 40 / 7
            // = 5 rows.
            return (leadingBlanks() + daysInMonth() + 6) / 7;
        }

        private int rowHeight(int width) {
            // Without a fixed tileHeight, rows are square up to 44 dp: 1080 px wide at density 3
            // gives min(154, 132) = 132 px.
            return tileHeight > 0 ? tileHeight : Math.min(width / 7, dp(44));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // An unbounded width, as inside a horizontal scroller, falls back to seven 44 dp
            // cells.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = dp(44) * 7;
            }
            int height = headerHeight + rows() * rowHeight(width);
            // resolveSize lets an exact or smaller parent height override the computed one.
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        private CalendarDay dayAt(float x, float y) {
            // Taps on the title band, or before the first layout, hit no day.
            if (y < headerHeight || getWidth() == 0) {
                return null;
            }
            int col = (int) (x / (getWidth() / 7f));
            int row = (int) ((y - headerHeight) / rowHeight(getWidth()));
            // col is capped at 6 because a tap exactly on the right edge would give column 7. With
            // 2 blanks, row 1, column 3 gives 7 + 3 - 2 + 1 = day 9.
            int day = row * 7 + Math.min(6, col) - leadingBlanks() + 1;
            // Blank cells before day 1 or after the last day give out-of-range numbers and return
            // null.
            if (day < 1 || day > daysInMonth()) {
                return null;
            }
            return new CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The detector comes first; only what it does not consume falls to the default View
            // handling.
            return detector.onTouchEvent(event) || super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cellWidth = getWidth() / 7f;
            int rowHeight = rowHeight(getWidth());
            Paint.FontMetrics fm;

            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics()));
            textPaint.setColor(Color.parseColor("#999999"));
            fm = textPaint.getFontMetrics();
            for (int i = 0; i < 7; i++) {
                // Shifting the baseline by half of ascent plus descent centres the text on the
                // band's midline; ascent is negative, so the baseline moves down.
                canvas.drawText(WEEK_TITLES[i], cellWidth * (i + 0.5f),
                        headerHeight / 2f - (fm.ascent + fm.descent) / 2, textPaint);
            }

            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    getResources().getDisplayMetrics()));
            fm = textPaint.getFontMetrics();
            // Read on every draw, so the highlight moves to the new day on the first redraw after
            // midnight.
            CalendarDay today = CalendarDay.today();
            // The selection circle fits the smaller cell side, less a 3 dp margin.
            float radius = Math.min(cellWidth, rowHeight) / 2f - dp(3);
            float dotRadius = dp(2.5f);
            int blanks = leadingBlanks();
            int year = month.get(Calendar.YEAR);
            int monthIndex = month.get(Calendar.MONTH);
            for (int day = 1; day <= daysInMonth(); day++) {
                // Grid position: with 3 blanks, day 10 is cell 12, which is column 5 of row 1.
                int cell = blanks + day - 1;
                float cx = cellWidth * (cell % 7 + 0.5f);
                float cy = headerHeight + rowHeight * (cell / 7 + 0.5f);
                CalendarDay calendarDay = new CalendarDay(year, monthIndex, day);
                // Selection wins over today, so a selected today gets white text on the filled
                // circle.
                boolean selected = calendarDay.equals(selectedDate);
                if (selected) {
                    fillPaint.setColor(selectionColor);
                    canvas.drawCircle(cx, cy, radius, fillPaint);
                    textPaint.setColor(Color.WHITE);
                } else if (calendarDay.equals(today)) {
                    textPaint.setColor(selectionColor);
                } else {
                    textPaint.setColor(Color.parseColor("#353535"));
                }
                canvas.drawText(String.valueOf(day), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
                // Only the first decorator in insertion order that marks the day draws its dot,
                // because of the break; on a selected day the dot is white so it shows on the
                // filled circle.
                for (EventDecorator decorator : decorators) {
                    if (decorator.shouldDecorate(calendarDay)) {
                        fillPaint.setColor(selected ? Color.WHITE : decorator.getColor());
                        canvas.drawCircle(cx, cy + radius * 0.65f, dotRadius, fillPaint);
                        break;
                    }
                }
            }
        }
    }
}
