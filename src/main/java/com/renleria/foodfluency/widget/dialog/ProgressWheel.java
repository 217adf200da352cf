/*
 * Indeterminate spinner view. Each draw paints a faint full ring; while spinning, it adds a
 * coloured arc whose start and length come from the time since startTime, then schedules the next
 * frame. Timing uses SystemClock.uptimeMillis, so the motion follows elapsed time, not frame
 * count. A new wheel spins at once. stopSpinning leaves only the ring, and spin() restarts the
 * clock.
 */
package com.renleria.foodfluency.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载转圈：浅色圆环上一段转动的弧，弧长随时间伸缩。spin() 开始、stopSpinning() 停止。
 */
public class ProgressWheel extends View {
    private static final int DEFAULT_BAR_COLOR = Color.parseColor("#2F7FE8");
    private static final int RIM_COLOR = Color.parseColor("#22000000");
    /** Degrees per second. */
    private static final float SPEED = 270f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Starts true, so spin() does nothing until stopSpinning has been called.
     */
    private boolean spinning = true;
    private long startTime = SystemClock.uptimeMillis();

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 3 dp, used by both paints so the arc covers the ring exactly.
        float barWidth = 3 * getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(DEFAULT_BAR_COLOR);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(RIM_COLOR);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void spin() {
        if (!spinning) {
            spinning = true;
            // Resetting startTime restarts the arc at angle 0 with its shortest 40 degree sweep.
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default 40 dp plus padding, with resolveSize keeping an exact parent size.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the stroke's outer edge stays inside the padded area.
        float inset = barPaint.getStrokeWidth() / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // d is the diameter of the stroke's centre line. For 120 x 100 px and a 9 px stroke, d =
        // 100 - 9 = 91, placed (120 - 91) / 2 = 14.5 px in from the left padding.
        float d = Math.min(w, h) - 2 * inset;
        if (d <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - d) / 2;
        float top = getPaddingTop() + (h - d) / 2;
        bounds.set(left, top, left + d, top + d);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (spinning) {
            float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
            // At 2.5 s the start is 675 % 360 = 315 degrees and the sweep is 40 + 200 * |sin(1.25
            // pi)|, about 181. The sweep swings between 40 and 240 degrees every 2 seconds.
            float start = (seconds * SPEED) % 360;
            float sweep = 40 + 200 * (float) Math.abs(Math.sin(seconds * Math.PI / 2));
            canvas.drawArc(bounds, start, sweep, false, barPaint);
            // Only redraws while it is being drawn, so a hidden or detached wheel costs nothing.
            postInvalidateOnAnimation();
        }
    }
}
