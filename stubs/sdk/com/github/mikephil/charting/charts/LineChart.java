// Stand-in for MPAndroidChart's LineChart: draws each data set as plain lines in its colour within the axis range, and reports the point nearest a tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;

/**
 * Draws the chart in onDraw: with no data it shows centred text, otherwise it takes the value
 * range, then a plot rectangle inset for axis labels, draws the grid, axes, lines and selection
 * clipped to that rectangle, and puts the legend along the bottom. toPixelX and toPixelY map
 * values into the rectangle from the last draw, so select only finds points correctly after onDraw
 * has run. A release within the touch slop picks the entry nearest by squared pixel distance and
 * tells the listener, and a drag can move an existing selection.
 */
public class LineChart extends View {
    private static final int LABEL_COLOR = 0xFF666666;
    private static final int GRID_COLOR = 0xFFDDDDDD;
    private static final int GRID_BACKGROUND = 0xFFF0F0F0;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private Highlight highlight;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerDrag = true;
    private boolean scrollEnabled;
    private boolean drawGridBackground;
    // no zoom or fling in this stand-in; these are only kept
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float phaseX = 1f;
    private float downX;
    private float downY;
    // plot area, set in onDraw
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(LABEL_COLOR);
        textPaint.setTextSize(dp(10));
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Lets the parent take over moves again, so the list around the chart can scroll. */
    public void enableScroll() {
        scrollEnabled = true;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    /** Sets the selection without calling the listener; null or empty clears it. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept, whereas the library highlights every one it is given.
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // This stub always draws this fixed text, whereas the library draws its own no-data
            // text, which can be changed.
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeRange();
        computePlotArea();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(GRID_BACKGROUND);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(left - dp(6), top - dp(6), right + dp(6), bottom);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        drawHighlight(canvas);
        canvas.restore();
        drawLegend(canvas);
    }

    private void computeRange() {
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        // The range comes from the left axis only and gets no margin, whereas the library's y axes
        // by default add 10% space above and below the data.
        yMin = axisLeft.getAxisMinimum(data.getYMin());
        yMax = axisLeft.getAxisMaximum(data.getYMax());
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    private void computePlotArea() {
        float textHeight = textPaint.getTextSize();
        left = getPaddingLeft() + dp(8);
        right = getWidth() - getPaddingRight() - dp(8);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            left += widestLabel(axisLeft) + dp(4);
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            right -= widestLabel(axisRight) + dp(4);
        }
        top = getPaddingTop() + dp(8);
        bottom = getHeight() - getPaddingBottom() - textHeight - dp(12);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom -= textHeight + dp(4);
        }
    }

    private float widestLabel(YAxis axis) {
        float widest = 0;
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, textPaint.measureText(axis.getFormattedLabel(labelValue(yMin, yMax, i, count))));
        }
        return widest;
    }

    /**
     * Labels are spaced evenly from min to max (0 to 10 with 6 labels gives 0, 2, 4, 6, 8, 10),
     * which the library does only when the label count is forced; otherwise it picks rounded
     * steps.
     */
    private static float labelValue(float min, float max, int i, int count) {
        return min + (max - min) * i / (count - 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        for (int i = 0; i < count; i++) {
            float value = labelValue(yMin, yMax, i, count);
            float y = toPixelY(value);
            // Grid lines come only from the left axis here, whereas the library draws them for
            // each enabled y axis.
            if (isLeft) {
                paint.setColor(GRID_COLOR);
                paint.setPathEffect(axis.getGridDashPathEffect());
                path.reset();
                path.moveTo(left, y);
                path.lineTo(right, y);
                canvas.drawPath(path, paint);
                paint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getFormattedLabel(value), isLeft ? left - dp(4) : right + dp(4),
                        y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            paint.setColor(LABEL_COLOR);
            canvas.drawLine(left, toPixelY(0), right, toPixelY(0), paint);
        }
        paint.setColor(LABEL_COLOR);
        float x = isLeft ? left : right;
        canvas.drawLine(x, top, x, bottom, paint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(LABEL_COLOR);
        canvas.drawLine(left, bottom, right, bottom, paint);
        if (!xAxis.isDrawLabelsEnabled()) {
            return;
        }
        int count = xAxis.getLabelCount();
        float y = bottom + dp(4) + textPaint.getTextSize();
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float value = labelValue(xMin, xMax, i, count);
            String label = xAxis.getFormattedLabel(value);
            float x = toPixelX(value);
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = textPaint.measureText(label) / 2;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, y, textPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float limitX = xMin + (xMax - xMin) * phaseX;
        path.reset();
        int drawn = 0;
        float firstX = 0;
        float lastX = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() > limitX) {
                break;
            }
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (drawn == 0) {
                path.moveTo(x, y);
                firstX = x;
            } else {
                path.lineTo(x, y);
            }
            lastX = x;
            drawn++;
        }
        if (drawn == 0) {
            return;
        }
        if (set.isDrawFilledEnabled() && drawn > 1) {
            Path fill = new Path(path);
            fill.lineTo(lastX, bottom);
            fill.lineTo(firstX, bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            paint.setAlpha(0x40);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, paint);
        for (int i = 0; i < drawn; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                float size = textPaint.getTextSize();
                textPaint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(new DecimalFormat("0.##").format(e.getY()), x, y - dp(5), textPaint);
                textPaint.setTextSize(size);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        float x = toPixelX(highlight.getX());
        float y = toPixelY(highlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(LABEL_COLOR);
        canvas.drawLine(x, top, x, bottom, paint);
        canvas.drawLine(left, y, right, y, paint);
        if (set != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            canvas.drawCircle(x, y, dp(4), paint);
        }
    }

    private void drawLegend(Canvas canvas) {
        float x = left;
        float y = getHeight() - getPaddingBottom() - dp(4);
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            float formSize = dp(set.getFormSize());
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getFormLineWidth()));
            float lineY = y - textPaint.getTextSize() / 3;
            canvas.drawLine(x, lineY, x + formSize, lineY, paint);
            x += formSize + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + dp(12);
        }
    }

    private float toPixelX(float value) {
        return left + (value - xMin) / (xMax - xMin) * (right - left);
    }

    private float toPixelY(float value) {
        return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (!scrollEnabled && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && highlightPerDrag && highlight != null) {
                    select(event.getX(), event.getY(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    performClick();
                    select(event.getX(), event.getY(), true);
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the point nearest (px, py); a tap on the selected point or off the plot clears it. */
    private void select(float px, float py, boolean tap) {
        Entry nearest = null;
        int nearestSet = -1;
        if (data != null && !data.isEmpty() && px >= left && px <= right) {
            float best = Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float dx = toPixelX(e.getX()) - px;
                    float dy = toPixelY(e.getY()) - py;
                    float dist = dx * dx + dy * dy;
                    if (dist < best) {
                        best = dist;
                        nearest = e;
                        nearestSet = s;
                    }
                }
            }
        }
        boolean same = nearest != null && highlight != null && highlight.getDataSetIndex() == nearestSet
                && highlight.getX() == nearest.getX() && highlight.getY() == nearest.getY();
        if (nearest == null || (tap && same)) {
            if (highlight != null || tap) {
                highlight = null;
                invalidate();
                if (listener != null) {
                    listener.onNothingSelected();
                }
            }
            return;
        }
        if (same) {
            return;
        }
        highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
        invalidate();
        if (listener != null) {
            listener.onValueSelected(nearest, highlight);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
