/*
 * ViewPager that leaves horizontal drags inside a line chart or a ViewFlipper to that child
 * instead of turning the page.
 */
package com.renleria.foodfluency.widget.indicator.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CompactViewPager extends ViewPager {
    public CompactViewPager(Context context) {
        super(context);
    }

    public CompactViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true tells the pager the child scrolls, so it does not intercept. Matching
        // exact class names needs no chart library at compile time, but subclasses fall through to
        // the default check.
        if(v.getClass().getName().equals("com.github.mikephil.charting.charts.LineChart")
                || v.getClass().getName().equals("android.widget.ViewFlipper")){
            return true;
        }
       return super.canScroll(v, checkV, dx, x, y);
    }

}
