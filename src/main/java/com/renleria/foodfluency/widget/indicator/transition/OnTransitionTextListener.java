package com.renleria.foodfluency.widget.indicator.transition;

import android.animation.ArgbEvaluator;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Tints and sizes a tab's text between its unselected and selected look as the pager moves.
 * The tab view must be a TextView.
 */
public class OnTransitionTextListener {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private boolean hasColor;
    private int selectColor;
    private int unSelectColor;
    private boolean hasSize;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        this.hasColor = true;
        return this;
    }

    /**
     * Sizes in sp.
     */
    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        this.hasSize = true;
        return this;
    }

    /**
     * selectPercent runs from 0 (unselected) to 1 (selected).
     */
    public void onTransition(View tab, float selectPercent) {
        TextView textView = (TextView) tab;
        if (hasColor) {
            textView.setTextColor((Integer) evaluator.evaluate(selectPercent, unSelectColor, selectColor));
        }
        if (hasSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
