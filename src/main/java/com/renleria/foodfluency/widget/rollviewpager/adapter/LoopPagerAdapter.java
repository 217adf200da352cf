package com.renleria.foodfluency.widget.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;

/**
 * Pages getRealCount() views in a loop: the pager sees LOOP_TIMES copies of them and
 * getView gets the real index.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    static final int LOOP_TIMES = 200;

    /**
     * The banner picks up data changes itself once it is given this adapter.
     */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /**
     * The pager position to start from, in the middle of the loop, showing real item realPosition.
     */
    public int getStartPosition(int realPosition) {
        int real = getRealCount();
        if (real <= 1) {
            return 0;
        }
        return real * (LOOP_TIMES / 2) + realPosition % real;
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOP_TIMES;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Rebuilds every page when the data changes.
        return POSITION_NONE;
    }
}
