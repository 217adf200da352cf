/*
 * Nothing is drawn until setProgressBarConfig has been called; that call clamps the percent and
 * either animates shownPercent from 0 over 600 ms or sets it at once. onDraw reads the config on
 * every frame: it fills the whole inner area with the background color and then the fraction
 * shownPercent of its width with the foreground color. Height comes from the text size, so a new
 * config also asks for a new layout.
 */
package com.renleria.foodfluency.widget.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 横向进度条：背景色底条上画前景色的已完成部分，中间写描述文字。
 * 外观和比例由 ProgressBarConfig 给出，开启动画时从 0 增长到目标比例。
 */
public class GacProgressBar extends View {
    /**
     * One paint for both fills; its color is set again before each rectangle is drawn.
     */
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every rectangle so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    private ProgressBarConfig config;
    /**
     * Fraction actually drawn, between 0 and 1; while animating it trails the config's percent.
     */
    private float shownPercent;
    private ValueAnimator animator;

    public GacProgressBar(Context context) {
        super(context);
        // Centered alignment makes the x given to drawText the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public GacProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressBarConfig(ProgressBarConfig config) {
        this.config = config;
        // Keeps the ratio in 0..1: for example 1.3 becomes 1 and -0.2 becomes 0.
        float target = Math.max(0f, Math.min(1f, config.getPercent()));
        if (animator != null) {
            // Stops an earlier animator so it cannot go on writing shownPercent after the new
            // config arrives.
            animator.cancel();
        }
        if (config.isAnimation()) {
            animator = ValueAnimator.ofFloat(0f, target);
            animator.setDuration(600);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shownPercent = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            // Set before start so the first frame starts from an empty bar.
            shownPercent = 0f;
            animator.start();
        } else {
            shownPercent = target;
        }
        // The text size, and with it the measured height, may have changed.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to 10 sp before any config is set, the same default the config builder uses.
        float sp = config == null ? 10 : config.getTextSize();
        // Height is 1.6 times the text size plus vertical padding: 10 sp at 2 px per sp gives 32
        // px plus padding.
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()) * 1.6f) + getPaddingTop() + getPaddingBottom();
        // Desired width is 100 dp; resolveSize keeps it unless the parent's spec says otherwise.
        int width = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Ends a running animation at its final value so it does not keep running after
            // detach.
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the bar height rounds the ends fully.
        float radius = config.isRoundRect() ? (bottom - top) / 2 : 0;

        // The config holds color resource ids, so they are looked up on every draw.
        barPaint.setColor(getResources().getColor(config.getBackgroundColor()));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, barPaint);

        if (shownPercent > 0) {
            barPaint.setColor(getResources().getColor(config.getForegroundColor()));
            // With an inner width of 200 px and shownPercent 0.25, the filled part ends 50 px from
            // the left.
            rect.set(left, top, left + (right - left) * shownPercent, bottom);
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }

        String text = config.getDescriptionText();
        if (text != null) {
            textPaint.setColor(getResources().getColor(config.getTextColor()));
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.getTextSize(),
                    getResources().getDisplayMetrics()));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative, so subtracting the mean of ascent and descent centers the glyphs
            // vertically: with ascent -30 and descent 8 the baseline is 11 px below the middle.
            canvas.drawText(text, (left + right) / 2, (top + bottom) / 2 - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
