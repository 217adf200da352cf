/*
 * Draws a centred horizontal row of round dots, one per pager page, and marks one dot as current
 * by swapping its oval background colour. initView rebuilds the row from scratch for a page count,
 * then marks the default page through setCurrent. setCurrent records the marked dot in current, so
 * each move repaints only the old and the new dot. Positions outside the built row are ignored, so
 * with no dots setCurrent does nothing.
 */
package com.renleria.foodfluency.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.renleria.foodfluency.widget.rollviewpager.HintView;
import com.renleria.foodfluency.widget.rollviewpager.Util;

/**
 * A row of round dots, one per page; the current page's dot has focusColor, the others normalColor.
 */
public class ColorPointHintView extends LinearLayout implements HintView {

    private int focusColor;
    private int normalColor;
    /**
     * -1 means no dot is marked; initView resets it because the dots it pointed at have just been
     * removed.
     */
    private int current = -1;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(int len, int defaultPosition) {
        removeAllViews();
        current = -1;
        // A single page needs no dots.
        if (len <= 1) {
            return;
        }
        // Util.dip2px rounds half up, so on a density of 2 each dot is 12px wide with 6px of
        // margin on each side.
        int size = Util.dip2px(getContext(), 6);
        int margin = Util.dip2px(getContext(), 3);
        for (int i = 0; i < len; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setBackground(makeDot(normalColor));
            addView(dot);
        }
        setCurrent(defaultPosition);
    }

    @Override
    public void setCurrent(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // The bounds check covers current being -1 right after initView, when there is no old dot
        // to repaint.
        if (current >= 0 && current < getChildCount()) {
            getChildAt(current).setBackground(makeDot(normalColor));
        }
        getChildAt(position).setBackground(makeDot(focusColor));
        current = position;
    }

    private GradientDrawable makeDot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        return dot;
    }
}
