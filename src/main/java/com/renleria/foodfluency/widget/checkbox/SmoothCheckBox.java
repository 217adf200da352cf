/*
 * Round check box view drawn entirely in onDraw. When checked it shows a filled CHECKED_COLOR
 * circle with a white tick; when unchecked, a white disc with a grey ring. A click goes through
 * performClick, which flips the state and then runs the normal click handling. setChecked redraws
 * only when the value actually changes. There is no change listener, so callers read isChecked,
 * typically from an OnClickListener.
 */
package com.renleria.foodfluency.widget.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形勾选框：选中时实心圆加白色对勾，未选中时灰色圆环。点击切换。
 */
public class SmoothCheckBox extends View {
    private static final int CHECKED_COLOR = Color.parseColor("#2F7FE8");
    private static final int UNCHECKED_STROKE = Color.parseColor("#BBBBBB");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked = false;

    public SmoothCheckBox(Context context) {
        super(context);
        init();
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without clickable, taps would not reach performClick and the box would never toggle.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The flip comes before super.performClick, so a click listener reading isChecked already
        // sees the new state.
        setChecked(!checked);
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default 20 dp plus padding on each axis; resolveSize keeps an exact parent size.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side keeps the circle round in a non-square view; zero or negative space
        // after padding draws nothing.
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        // The stroke scales with size, with a floor of 1.5 px: a 60 px box gives a 5 px stroke and
        // a ring radius of 30 - 2.5 = 27.5, so the ring's outer edge meets the box edge.
        float stroke = Math.max(1.5f, size / 12);
        float radius = size / 2 - stroke / 2;
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(CHECKED_COLOR);
            // The checked fill has no stroke to fit, so it uses the full half size.
            canvas.drawCircle(cx, cy, size / 2, paint);
            tick.reset();
            // Tick points are fractions of size around the centre, so the tick scales with the
            // view. At 60 px it runs from (cx-15, cy) down to (cx-3.6, cy+11.4) and up to
            // (cx+15.6, cy-9.6).
            tick.moveTo(cx - size * 0.25f, cy);
            tick.lineTo(cx - size * 0.06f, cy + size * 0.19f);
            tick.lineTo(cx + size * 0.26f, cy - size * 0.16f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(stroke * 1.4f);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // A white fill under the ring keeps the inside white over any parent background.
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(UNCHECKED_STROKE);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
